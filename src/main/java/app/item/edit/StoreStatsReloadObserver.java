/*
 * Refreshes the store stats fragment each time the observed value changes; the value itself is
 * ignored.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

public final class StoreStatsReloadObserver<T> implements Observer<T> {
    public final StoreStatsFragment fragment;

    @Override
    public void onChanged(T store) {
        StoreStatsFragment.refreshStore(this.fragment);
    }

    public StoreStatsReloadObserver(StoreStatsFragment fragment) {
        this.fragment = fragment;
    }
}
