/*
 * Rebuilds the orders list each time a new order list arrives: it toggles the empty view, wraps
 * each order in an OrderItem with a tile color and span, and replaces the fragment's main section
 * with the result.
 */
package app.customerorder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.list.ItemSection;
import app.list.items.OrderItem;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.Order;

import java.util.ArrayList;
import java.util.List;

public final class OrdersObserver implements Observer<List<? extends Order>> {
    public final CustomerOrders customerOrders;

    public OrdersObserver(CustomerOrders customerOrders) {
        this.customerOrders = customerOrders;
    }

    @Override
    public final void onChanged(List<? extends Order> list) {
        TextView emptyView = (TextView) this.customerOrders.requireView().findViewById(R.id.emptyView);
        // The empty view is only shown when there are no orders
        emptyView.setVisibility(list != null && !list.isEmpty() ? View.GONE : View.VISIBLE);
        int size = list.size();
        // Sized to the incoming list, and filled in the same order as the orders.
        ArrayList items = new ArrayList(size);
        for (Order order : list) {
            Context context = this.customerOrders.requireContext();
            // The span comes from an integer resource, so every item in one update gets the same
            // value, which can change with the screen configuration.
            int span = context.getResources().getInteger(R.integer.orderItemSpan);
            String state = order.getStatus();
            int color;
            // Only "completed" or "canceled" statuses get the resource color.
            if (state != null && (state.equals("completed") || state.equals("canceled"))) {
                color = ContextCompat.getColor(GebeyaApplication.getInstance(), R.color.order_tile_closed);
            } else {
                // Every other status, and a null status, falls back to white.
                color = Color.WHITE;
            }
            // For example, an order with status "canceled" gets the closed-tile color, while
            // "pending" gets white; the color is boxed as an Integer for OrderItem.
            items.add(new OrderItem(order, Integer.valueOf(color), span));
        }
        ItemSection itemSection = this.customerOrders.mainItemSection;
        itemSection.update(items, true);
    }
}
