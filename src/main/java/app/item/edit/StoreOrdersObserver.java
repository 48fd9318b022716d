package app.item.edit;

import com.raltetra.fetanuser.model.Store;

import app.mystore.viewmodel.OrdersViewModel;

public final class StoreOrdersObserver<T> implements b0.q.v {
    public final OrdersViewModel viewModel;

    public StoreOrdersObserver(OrdersViewModel ordersViewModel) {
        this.viewModel = ordersViewModel;
    }

    @Override
    public void a(Object o) {
        Store store = (Store) o;
        // A null store is skipped, so orders reload only once a store is present.
        if (store != null) {
            this.viewModel.refreshOrders(store);
        }
    }
}
