/*
 * Shared observer of order values that ignores every change, for use wherever an observer is
 * required but no reaction is wanted.
 */
package app.customerorder;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.Order;

public final class NoOpOrderObserver implements Observer<Order> {
    public static final NoOpOrderObserver INSTANCE = new NoOpOrderObserver();

    @Override
    public final void onChanged(Order order) {
    }
}
