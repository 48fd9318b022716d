package app.item.edit;

/**
 * Any store emission reloads the stats. The emitted value is ignored and the current store is read
 * again.
 */
public final class StoreObserver<T> implements b0.q.v {
    public final StoreStatsFragment this$0;

    @Override
    public void a(Object store) {
        StoreStatsFragment.access$refreshStore(this.this$0);
    }

    public StoreObserver(StoreStatsFragment fragment) {
        this.this$0 = fragment;
    }
}
