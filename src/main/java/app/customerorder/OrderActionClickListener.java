/*
 * Click handler that asks the user to confirm an order. On OK it marks the view model's event
 * state as loading, launches the confirm request on the IO dispatcher in the view model's scope,
 * and closes the fragment's order status dialog, while Cancel only closes the prompt.
 */
package app.customerorder;

import android.content.Context;
import android.view.View;

import app.fragment.shimmer.Resource;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class OrderActionClickListener implements View.OnClickListener {
    public final CustomerOrders customerOrders;

    public final Order order;

    public OrderActionClickListener(boolean z, boolean z2, boolean z3, CustomerOrders customerOrders, Order order) {
        this.customerOrders = customerOrders;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.customerOrders.requireContext();
        MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.message(R.string.confirm_order_message, null, null);

        // Starts confirming the order in the background and closes the order dialog
        final class ConfirmOrderAction extends Lambda implements Function1 {
            ConfirmOrderAction() {
                super(1);
            }

            @Override
            public Object invoke(Object dialog) {
                CustomerOrdersViewModel viewModel = OrderActionClickListener.this.customerOrders.getViewModel();
                Order selectedOrder = OrderActionClickListener.this.order;
                // An order without an id launches nothing and leaves the event state as it was,
                // but the status dialog below is still dismissed.
                Integer id = selectedOrder.getId();
                if (id != null) {
                    int orderId = id;
                    viewModel.getEventState().setValue(Resource.Loading.INSTANCE);
                    // The view model scope keeps the request running after the dialogs close,
                    // until the view model is cleared, and the IO dispatcher moves the call off
                    // the main thread.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new ConfirmOrderReceivedContinuation(viewModel, orderId).run(c));
                }
                // statusDialog is fragment state that is null when no dialog has been shown, hence
                // the check.
                MaterialDialog orderDetailsDialog = OrderActionClickListener.this.customerOrders.statusDialog;
                if (orderDetailsDialog != null) {
                    orderDetailsDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
        materialDialog.positiveButton(R.string.ok, null, new ConfirmOrderAction());
        materialDialog.negativeButton(R.string.cancel, null, null);
        materialDialog.show();
    }

}
