/*
 * Observer that mirrors the items loading state onto the screen. A Loading state turns on the
 * pull-to-refresh spinner and the shimmer placeholder, and any other state, null included, turns
 * both off.
 */
package app.item.edit;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragment.shimmer.ItemsState;

import com.raltetra.fetangebeya.R;

public final class RefreshObserver implements Observer<ItemsState> {
    public final MyStoreFragment fragment;

    public RefreshObserver(MyStoreFragment myStoreFragment) {
        this.fragment = myStoreFragment;
    }

    @Override
    public final void onChanged(ItemsState itemsState) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findViewCached(R.id.swiperefresh);
        boolean loading = itemsState instanceof ItemsState.Loading;
        // Set from the same flag that picks shimmer on or off, so the spinner and shimmer always
        // agree.
        swipeRefreshLayout.setRefreshing(loading);
        if (loading) {
            this.fragment.showShimmer();
        } else {
            this.fragment.hideShimmer();
        }
    }
}
