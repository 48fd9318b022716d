package app.item.edit;

import androidx.lifecycle.Observer;

import app.fragment.shimmer.Resource;

/**
 * Shows the shimmer only while a load is in progress. Every other state hides it.
 */
public final class LoadStateObserver<T> implements Observer<Resource> {
    public final StoreStatsFragment this$0;

    @Override
    public void onChanged(Resource it) {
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
