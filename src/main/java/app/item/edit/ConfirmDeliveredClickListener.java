/*
 * Asks the user to confirm marking one order delivered, then acts on the answer. A click builds a
 * dialog with a yes button and a cancel button. Only yes runs ConfirmDeliveredAction. That action
 * sets the fragment's orders view model to Loading, launches MystoreConfirmOrderReceived for the
 * order's id on the IO dispatcher in the view model's scope, and closes the fragment's detail
 * dialog.
 */
package app.item.edit;

import com.raltetra.fetangebeya.R;

import android.content.Context;
import android.view.View;

import com.raltetra.fetanuser.model.Order;

import app.fragment.shimmer.Resource;
import app.mystore.viewmodel.MystoreConfirmOrderReceived;
import app.mystore.viewmodel.OrdersViewModel;

import androidx.lifecycle.ViewModelKt;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;

public final class ConfirmDeliveredClickListener implements View.OnClickListener {
    /**
     * The fragment supplies both the orders view model the action updates and the detail dialog it
     * closes.
     */
    public final OrderListFragment fragment;
    public final Order order;

    public ConfirmDeliveredClickListener(boolean isCanceled, boolean isDelivered, boolean isPending, OrderListFragment orderListFragment, Order order) {
        this.fragment = orderListFragment;
        this.order = order;
    }

    // Runs the order action once the user confirms, then closes the detail dialog
    final class ConfirmDeliveredAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
        ConfirmDeliveredAction() {
            // Arity 1: the dialog's button callback passes the dialog as the single argument.
            super(1);
        }

        @Override
        public Unit invoke(MaterialDialog dialog) {
            OrdersViewModel ordersViewModel = ConfirmDeliveredClickListener.this.fragment.getViewModel();
            Order order = ConfirmDeliveredClickListener.this.order;
            Integer id = order.getId();
            // An order with no id sends no request, but the detail dialog below is still
            // dismissed.
            if (id != null) {
                int orderId = id;
                // Set on the click's thread before the launch, so observers see Loading before the
                // request's outcome arrives.
                ordersViewModel.stateData.setValue(Resource.Loading.INSTANCE);
                // Launched in the view model's scope, so the request is cancelled when the view
                // model is cleared, not when the fragment's view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ordersViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new MystoreConfirmOrderReceived(ordersViewModel, orderId).execute(cont));
            }
            MaterialDialog detailDialog = ConfirmDeliveredClickListener.this.fragment.detailDialog;
            if (detailDialog != null) {
                detailDialog.dismiss();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.message(R.string.order_mark_delivered_message, null, null);
        // ConfirmDeliveredAction is attached to this button only; the other button gets no
        // listener.
        materialDialog.positiveButton(R.string.yes, null, new ConfirmDeliveredAction());
        materialDialog.negativeButton(R.string.cancel, null, null);
        materialDialog.show();
    }
}
