package app.item.edit;

import android.content.Context;
import android.view.View;

import com.raltetra.fetanuser.model.Order;

import app.fragment.shimmer.Resource;
import app.mystore.viewmodel.MystoreConfirmOrderReceived;
import app.mystore.viewmodel.OrdersViewModel;

import x.a.n0;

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
    final class ConfirmCancelListener extends g0.s.c.j implements g0.s.b.l {
        ConfirmCancelListener() {
            super(1);
        }

        @Override
        public Object invoke(Object dialog) {
            g0.s.c.i.e((e.a.a.f) dialog, "it");
            OrdersViewModel ordersViewModel = OrderListFragment.viewModelOf(OrderCancelClickListener.this.fragment);
            Order order = OrderCancelClickListener.this.order;
            // A null view model ends in throw null, which raises a NullPointerException.
            if (ordersViewModel != null) {
                g0.s.c.i.e(order, "order");
                Integer id = order.getId();
                // Without an id no request is made, but the detail dialog is still dismissed
                // below.
                if (id != null) {
                    int orderId = id;
                    // Loading goes out before the launch so the state observer shows progress
                    // first.
                    ordersViewModel.stateData.i(Resource.Loading.INSTANCE);
                    g0.n.m.L(a0.a.b.a.a.Y(ordersViewModel), n0.b_3, null, new MystoreConfirmOrderReceived(ordersViewModel, orderId, null), 2, null);
                }
                e.a.a.f detailDialog = OrderCancelClickListener.this.fragment.detailDialog;
                if (detailDialog != null) {
                    detailDialog.dismiss();
                }
                return g0.m.a;
            }
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        g0.s.c.i.d(requireContext, "requireContext()");
        e.a.a.b behavior = e.a.a.f.v;
        e.a.a.f materialDialog = new e.a.a.f(requireContext, behavior);
        e.a.a.f.e(materialDialog, 2131951745, null, null, 6);
        // ConfirmCancelListener is attached to this button only; the other button gets no
        // listener.
        e.a.a.f.g(materialDialog, 2131952047, null, new ConfirmCancelListener(), 2);
        e.a.a.f.f(materialDialog, 2131951678, null, null, 6);
        materialDialog.show();
    }
}
