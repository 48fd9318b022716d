/*
 * Runnable that shows an order's store on a map in the orders fragment, passing the store's
 * latitude, longitude and name.
 */
package app.customerorder;

import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.Order;
import com.raltetra.fetanuser.model.Store;

public final class StoreLocationRunnable implements Runnable {
    public final CustomerOrders customerOrders;

    public final Order order;

    public StoreLocationRunnable(CustomerOrders customerOrders, Order order) {
        this.customerOrders = customerOrders;
        this.order = order;
    }

    @Override
    public final void run() {
        Store store = this.order.getStore();
        // When run for an order with no store, it does nothing.
        if (store != null) {
            this.customerOrders.showLocationOnMap(store.getLat(), store.getLng(), store.getName());
        }
    }
}
