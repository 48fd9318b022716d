/*
 * Reloads the view model's orders for each non-null Store it observes; a null store is skipped,
 * and the current orders stay as they are.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.Store;

import app.mystore.viewmodel.OrdersViewModel;

public final class StoreOrdersObserver implements Observer<Store> {
    public final OrdersViewModel viewModel;

    public StoreOrdersObserver(OrdersViewModel ordersViewModel) {
        this.viewModel = ordersViewModel;
    }

    @Override
    public void onChanged(Store store) {
        if (store != null) {
            this.viewModel.refreshOrders(store);
        }
    }
}
