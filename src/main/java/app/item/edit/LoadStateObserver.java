package app.item.edit;

import app.fragment.shimmer.Resource;

/**
 * Shows the shimmer only while a load is in progress. Every other state hides it.
 */
public final class LoadStateObserver<T> implements b0.q.v {
    public final StoreStatsFragment this$0;

    @Override
    public void a(Object it) {
        if (it instanceof Resource.Loading) {
            this.this$0.showShimmer();
        } else {
            this.this$0.hideShimmer();
        }
    }

    public LoadStateObserver(StoreStatsFragment fragment) {
        this.this$0 = fragment;
    }
}
