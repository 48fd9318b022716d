package app.item.edit;

import androidx.lifecycle.Observer;

import app.list.ItemSection;
import app.list.ListItem;
import app.list.items.ItemGroup;
import app.list.items.StoreOrderItem;

import com.raltetra.fetanuser.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a store's orders as full-width rows under the filter row: kind 0 replaces the rows with
 * the first page, kind 1 appends a later page to the rows shown.
 */
public final class OrderListObserver<T> implements Observer<List<Order>> {
    public final int kind;
    public final OrderListFragment fragment;

    public OrderListObserver(int kind, OrderListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Order> orders) {
        ItemSection section = fragment.mainItemSection;
        List<ListItem<?>> rows = new ArrayList<>();
        if (kind == 1) {
            for (int i = 0; i < section.getItemCount(); i++) {
                ListItem<?> row = section.getItem(i);
                if (row instanceof StoreOrderItem) rows.add(row);
            }
        }
        if (orders != null) {
            for (Order order : orders) rows.add(new StoreOrderItem(order, null, fragment.adapter.spanCount));
        }
        section.setGroup(new ItemGroup(rows));
    }
}
