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

/**
 * Asks for confirmation, then runs MystoreConfirmOrderReceived for the order and closes the
 * fragment's detail dialog.
 */
public final class OrderCancelClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;
    public final Order order;

    public OrderCancelClickListener(boolean z, boolean z2, boolean z3, OrderListFragment orderListFragment, Order order) {
        this.fragment = orderListFragment;
        this.order = order;
    }

    // Runs the order action once the user confirms, then closes the detail dialog
    final class ConfirmCancelListener extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
        ConfirmCancelListener() {
            super(1);
        }

        @Override
        public Unit invoke(MaterialDialog dialog) {
            OrdersViewModel ordersViewModel = OrderCancelClickListener.this.fragment.getViewModel();
            Order order = OrderCancelClickListener.this.order;
            // A null view model ends in throw null, which raises a NullPointerException.
            if (ordersViewModel != null) {
                Integer id = order.getId();
                // Without an id no request is made, but the detail dialog is still dismissed
                // below.
                if (id != null) {
                    int orderId = id;
                    // Loading goes out before the launch so the state observer shows progress
                    // first.
                    ordersViewModel.stateData.setValue(Resource.Loading.INSTANCE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(ordersViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, cont) -> new MystoreConfirmOrderReceived(ordersViewModel, orderId).execute(cont));
                }
                MaterialDialog detailDialog = OrderCancelClickListener.this.fragment.detailDialog;
                if (detailDialog != null) {
                    detailDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.message(R.string.order_mark_delivered_message, null, null);
        // ConfirmCancelListener is attached to this button only; the other button gets no
        // listener.
        materialDialog.positiveButton(R.string.yes, null, new ConfirmCancelListener());
        materialDialog.negativeButton(R.string.cancel, null, null);
        materialDialog.show();
    }
}
