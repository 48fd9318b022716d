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
 * Asks the user to confirm an order and then starts the confirmation.
 */
public final class OrderActionClickListener implements View.OnClickListener {
    public final CustomerOrders customerOrders;

    public final Order order;

    /**
     * The three flags are ignored.
     */
    public OrderActionClickListener(boolean z, boolean z2, boolean z3, CustomerOrders customerOrders, Order order) {
        this.customerOrders = customerOrders;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.customerOrders.requireContext();
        e.a.a.f materialDialog = new e.a.a.f(requireContext, e.a.a.f.v);
        e.a.a.f.e(materialDialog, R.string.confirm_order_message, null, null, 6);

        // Starts confirming the order in the background and closes the order dialog
        final class ConfirmOrderAction extends Lambda implements Function1 {
            ConfirmOrderAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                CustomerOrdersViewModel viewModel = CustomerOrders.getViewModel(OrderActionClickListener.this.customerOrders);
                Order selectedOrder = OrderActionClickListener.this.order;
                Integer id = selectedOrder.getId();
                // An order without an id starts no confirmation, but the details dialog still
                // closes.
                if (id != null) {
                    int intValue = id;
                    // Loading is set before the coroutine starts, so observers see it first.
                    viewModel.orderState.i(Resource.Loading.INSTANCE);
                    g0.n.m.L(a0.a.b.a.a.Y(viewModel), x.a.n0.b_3, null, new ConfirmOrderCoroutine(viewModel, intValue, null), 2, null);
                }
                e.a.a.f orderDetailsDialog = OrderActionClickListener.this.customerOrders.orderDetailsDialog;
                if (orderDetailsDialog != null) {
                    orderDetailsDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
        e.a.a.f.g(materialDialog, R.string.ok, null, new ConfirmOrderAction(), 2);
        e.a.a.f.f(materialDialog, R.string.cancel, null, null, 6);
        materialDialog.show();
    }

}
