/*
 * Click handler for an order that either asks the user to confirm cancelling it or, when
 * cancelling is not allowed, shows the order's details. On confirmation it marks the view model's
 * event state as loading, launches the cancel request on the IO dispatcher in the view model's
 * scope, and dismisses the fragment's order status dialog.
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

public final class ConditionalOrderClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides whether a click opens the cancel prompt or the details
     * view.
     */
    public final boolean canCancel;

    public final CustomerOrders customerOrders;

    public final Order order;

    public ConditionalOrderClickListener(boolean canCancel, boolean z2, boolean z3, CustomerOrders customerOrders, Order order) {
        this.canCancel = canCancel;
        this.customerOrders = customerOrders;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        if (this.canCancel) {
            Context requireContext = this.customerOrders.requireContext();
            MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            materialDialog.message(R.string.cancel_order_dialog_message, null, null);

            // Starts cancelling the order in the background and closes the order dialog
            final class CancelOrderAction extends Lambda implements Function1 {
                CancelOrderAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object dialog) {
                    CustomerOrdersViewModel viewModel = ConditionalOrderClickListener.this.customerOrders.getViewModel();
                    Order selectedOrder = ConditionalOrderClickListener.this.order;
                    // The view model's monitor is held only while the id is read and the loading
                    // state set; launch returns right away, so the request itself runs outside the
                    // lock.
                    synchronized (viewModel) {
                        Integer id = selectedOrder.getId();
                        // An order without an id starts no request and leaves the event state
                        // untouched, yet the status dialog below is still dismissed.
                        if (id != null) {
                            int orderId = id;
                            // Loading is set before the launch, so observers see progress before
                            // any result of the cancel request arrives.
                            viewModel.getEventState().setValue(Resource.Loading.INSTANCE);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new CancelOrderCoroutine(viewModel, orderId).run(c));
                        }
                    }
                    MaterialDialog orderDetailsDialog = ConditionalOrderClickListener.this.customerOrders.statusDialog;
                    if (orderDetailsDialog != null) {
                        orderDetailsDialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            }
            materialDialog.positiveButton(R.string.ok, null, new CancelOrderAction());
            // The negative button has no callback, so it only closes the prompt.
            materialDialog.negativeButton(R.string.cancel, null, null);
            materialDialog.show();
            return;
        }
        this.customerOrders.showOrderDetails(this.order);
    }
}
