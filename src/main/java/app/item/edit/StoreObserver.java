package app.item.edit;

import androidx.lifecycle.Observer;

/**
 * Any store emission reloads the stats. The emitted value is ignored and the current store is read
 * again.
 */
public final class StoreObserver<T> implements Observer<T> {
    public final StoreStatsFragment this$0;

    @Override
    public void onChanged(T store) {
        StoreStatsFragment.access$refreshStore(this.this$0);
    }

    public StoreObserver(StoreStatsFragment fragment) {
        this.this$0 = fragment;
    }
}
