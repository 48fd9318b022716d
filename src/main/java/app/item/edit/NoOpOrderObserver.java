package app.item.edit;

import com.raltetra.fetanuser.model.Order;

/**
 * Ignores every value, but the cast still throws for a value that is not an Order.
 */
public final class NoOpOrderObserver<T> implements b0.q.v {
    public static final NoOpOrderObserver INSTANCE = new NoOpOrderObserver<>();

    @Override
    public void a(Object o) {
        Order order = (Order) o;
    }
}
