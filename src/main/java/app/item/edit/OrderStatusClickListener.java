/*
 * Lets the user change an order's status from the order list. A click opens a dialog that lists
 * four status names. Picking one sets the view model's state to Loading and launches a coroutine
 * on the IO dispatcher, in the view model's scope, that sends the new status for the order's id.
 * If the order's id is null, the pick does nothing.
 */
package app.item.edit;

import com.raltetra.fetangebeya.R;

import android.content.Context;
import android.view.View;

import com.raltetra.fetanuser.model.Order;

import app.fragment.shimmer.Resource;
import app.mystore.viewmodel.MystoreChangeOrderStatus;
import app.mystore.viewmodel.OrdersViewModel;

import androidx.lifecycle.ViewModelKt;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class OrderStatusClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;
    public final Order order;

    public OrderStatusClickListener(boolean isDelivered, boolean isCanceled, OrderListFragment orderListFragment, Order order) {
        this.fragment = orderListFragment;
        this.order = order;
    }

    // Applies the chosen status to the order of this listener
    final class StatusSelectedListener extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
        StatusSelectedListener() {
            super(3);
        }

        @Override
        public Unit invoke(MaterialDialog materialDialog, Integer index, CharSequence charSequence) {
            OrdersViewModel ordersViewModel = OrderStatusClickListener.this.fragment.getViewModel();
            Order order = OrderStatusClickListener.this.order;
            // The row's label itself becomes the status string; for example, picking the second
            // row sends "shipped".
            String newStatus = charSequence.toString();
            // Locking the view model orders the Loading update and the launch against other code
            // that synchronizes on the same instance. The lock covers only the scheduling, not the
            // request itself.
            synchronized (ordersViewModel) {
                Integer id = order.getId();
                if (id != null) {
                    int orderId = id;
                    // Loading is set before the launch so that observers show progress first.
                    // setValue must run on the main thread, which is where dialog callbacks
                    // arrive.
                    ordersViewModel.stateData.setValue(Resource.Loading.INSTANCE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(ordersViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, cont) -> new MystoreChangeOrderStatus(ordersViewModel, newStatus, orderId).execute(cont));
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.order_update_status, null);
        StatusSelectedListener listener = new StatusSelectedListener();
        // The four names are offered in this fixed order; the handler uses only the text, not the
        // index.
        DialogListExtKt.listItems(materialDialog, null, CollectionsKt.listOf("processing", "shipped", "refunded", "completed"), null, true, listener);
        materialDialog.positiveButton(R.string.ok, null, null);
        materialDialog.negativeButton(R.string.cancel, null, null);
        materialDialog.show();
    }
}
