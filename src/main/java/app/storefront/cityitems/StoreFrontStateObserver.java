/*
 * Shows the loading state on screen. The pull-to-refresh spinner runs while the state is Loading,
 * and the shimmer placeholder appears only while loading before any storefront data exists.
 */
package app.storefront.cityitems;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;

import app.fragment.shimmer.Resource;

public final class StoreFrontStateObserver<T> implements Observer<Object> {

    public final StoreFrontViewModel viewModel;
    public final StoreFrontFragment fragment;

    public StoreFrontStateObserver(StoreFrontViewModel viewModel, StoreFrontFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Resource state = (Resource) t;
        // This is null when the root view is not available, and then only the shimmer is updated.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment.findCachedViewById(R.id.storeFrontRoot);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(state instanceof Resource.Loading);
        }
        // A reload over existing data shows only the spinner, so the current content stays
        // visible.
        if (state instanceof Resource.Loading && viewModel.storefrontData.getValue() == null) {
            fragment.showShimmer();
        } else {
            fragment.hideShimmer();
        }
    }

}
