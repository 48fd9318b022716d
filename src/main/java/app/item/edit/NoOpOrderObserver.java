/*
 * Shared observer of Order values whose onChanged ignores each one, for places that need an
 * observer but no reaction.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.Order;

public final class NoOpOrderObserver implements Observer<Order> {
    public static final NoOpOrderObserver INSTANCE = new NoOpOrderObserver();

    @Override
    public void onChanged(Order order) {
    }
}
