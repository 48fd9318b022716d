/*
 * Shows the fragment's shimmer while the observed Resource is a Loading instance and hides it for
 * every other value, including null.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

import app.fragment.shimmer.Resource;

public final class LoadStateObserver implements Observer<Resource> {
    public final StoreStatsFragment fragment;

    @Override
    public void onChanged(Resource it) {
        if (it instanceof Resource.Loading) {
            this.fragment.showShimmer();
        } else {
            this.fragment.hideShimmer();
        }
    }

    public LoadStateObserver(StoreStatsFragment fragment) {
        this.fragment = fragment;
    }
}
