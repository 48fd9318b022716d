package app.item.edit;

import android.content.Context;
import android.view.View;

import com.raltetra.fetanuser.model.Order;

import app.fragment.shimmer.Resource;
import app.mystore.viewmodel.MystoreChangeOrderStatus;
import app.mystore.viewmodel.OrdersViewModel;

import x.a.n0;

/**
 * Opens a status picker for one order and hands the picked status to the view model.
 */
public final class OrderStatusClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;
    public final Order order;

    public OrderStatusClickListener(boolean z, boolean z2, OrderListFragment orderListFragment, Order order) {
        this.fragment = orderListFragment;
        this.order = order;
    }

    // Applies the chosen status to the order of this listener
    final class StatusSelectedListener extends g0.s.c.j implements g0.s.b.q {
        StatusSelectedListener() {
            super(3);
        }

        @Override
        public Object g(Object dialog, Object index, Object text) {
            e.a.a.f materialDialog = (e.a.a.f) dialog;
            ((Number) index).intValue();
            CharSequence charSequence = (CharSequence) text;
            g0.s.c.i.e(materialDialog, "materialDialog");
            g0.s.c.i.e(charSequence, "status");
            OrdersViewModel ordersViewModel = OrderListFragment.viewModelOf(OrderStatusClickListener.this.fragment);
            Order order = OrderStatusClickListener.this.order;
            // The index is ignored and the label text itself becomes newStatus, so renaming an
            // option changes the value sent.
            String newStatus = charSequence.toString();
            synchronized (ordersViewModel) {
                g0.s.c.i.e(order, "order");
                g0.s.c.i.e(newStatus, "newStatus");
                Integer id = order.getId();
                // An order without an id is left alone: no Loading state and no request.
                if (id != null) {
                    int orderId = id;
                    // Loading is posted before the launch so observers show progress before the
                    // request can finish.
                    ordersViewModel.stateData.i(Resource.Loading.INSTANCE);
                    g0.n.m.L(a0.a.b.a.a.Y(ordersViewModel), n0.b_3, null, new MystoreChangeOrderStatus(ordersViewModel, newStatus, orderId, null), 2, null);
                }
            }
            return g0.m.a;
        }
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        g0.s.c.i.d(requireContext, "requireContext()");
        e.a.a.b behavior = e.a.a.f.v;
        e.a.a.f materialDialog = new e.a.a.f(requireContext, behavior);
        e.a.a.f.i(materialDialog, 2131952034, null, 2);
        StatusSelectedListener listener = new StatusSelectedListener();
        // Picking one of these four labels calls StatusSelectedListener with the dialog, the index
        // and the label.
        b0.c0.s.W0(materialDialog, null, e.h.a.c.b.o.d.k0(new String[]{"processing", "shipped", "refunded", "completed"}), null, true, listener, 5);
        e.a.a.f.g(materialDialog, 2131951912, null, null, 6);
        e.a.a.f.f(materialDialog, 2131951678, null, null, 6);
        materialDialog.show();
    }
}
