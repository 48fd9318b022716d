/*
 * When run, passes the order's address coordinates and its user's full name to the fragment's
 * showLocation. An order with no address shows nothing, while an order with no user still shows
 * its location, with a null name.
 */
package app.item.edit;

import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.Order;
import com.raltetra.fetanuser.model.User;

public final class OrderLocationRunnable implements Runnable {
    public final OrderListFragment fragment;
    public final Order order;

    public OrderLocationRunnable(OrderListFragment orderListFragment, Order order) {
        this.fragment = orderListFragment;
        this.order = order;
    }

    @Override
    public final void run() {
        Address address = this.order.getAddress();
        if (address != null) {
            double lat = address.getLat();
            double lng = address.getLng();
            User user = this.order.getUser();
            this.fragment.showLocation(lat, lng, user != null ? user.getFullName() : null);
        }
    }
}
