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

/**
 * Asks to confirm cancelling an order when cancelling is allowed, and otherwise opens the order
 * details.
 */
public final class ConditionalOrderClickListener implements View.OnClickListener {
    public final boolean canCancel;

    public final CustomerOrders customerOrders;

    public final Order order;

    /**
     * Only the first flag is kept, and the other two are ignored.
     */
    public ConditionalOrderClickListener(boolean z, boolean z2, boolean z3, CustomerOrders customerOrders, Order order) {
        this.canCancel = z;
        this.customerOrders = customerOrders;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        if (this.canCancel) {
            Context requireContext = this.customerOrders.requireContext();
            e.a.a.f materialDialog = new e.a.a.f(requireContext, e.a.a.f.v);
            e.a.a.f.e(materialDialog, R.string.cancel_order_dialog_message, null, null, 6);

            // Starts cancelling the order in the background and closes the order dialog
            final class CancelOrderAction extends Lambda implements Function1 {
                CancelOrderAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    CustomerOrdersViewModel viewModel = CustomerOrders.getViewModel(ConditionalOrderClickListener.this.customerOrders);
                    Order selectedOrder = ConditionalOrderClickListener.this.order;
                    // Cancel starts are serialized on the view model.
                    synchronized (viewModel) {
                        Integer id = selectedOrder.getId();
                        // An order without an id starts no cancel, but the details dialog still
                        // closes.
                        if (id != null) {
                            int intValue = id;
                            // Loading is set before the coroutine starts, so observers see it
                            // first.
                            viewModel.orderState.i(Resource.Loading.INSTANCE);
                            g0.n.m.L(a0.a.b.a.a.Y(viewModel), x.a.n0.b_3, null, new CancelOrderCoroutine(viewModel, intValue, null), 2, null);
                        }
                    }
                    e.a.a.f orderDetailsDialog = ConditionalOrderClickListener.this.customerOrders.orderDetailsDialog;
                    if (orderDetailsDialog != null) {
                        orderDetailsDialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            }
            e.a.a.f.g(materialDialog, R.string.ok, null, new CancelOrderAction(), 2);
            e.a.a.f.f(materialDialog, R.string.cancel, null, null, 6);
            materialDialog.show();
            return;
        }
        // Only reached when cancelling is not allowed.
        CustomerOrders.showOrderDetails(this.customerOrders, this.order);
    }
}
