/*
 * Mirrors the favorites loading flag onto the swipe-refresh spinner and the fragment's shimmer
 * placeholder. Each emitted Boolean first sets the spinner, then the layout is looked up again and
 * its refreshing state picks between showShimmer and hideShimmer, so both views end up in
 * agreement.
 */
package app.favorite.viewmodel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment;

public final class FavoriteRefreshObserver implements Observer<Boolean> {
    public final FavoriteFragment fragment;

    public FavoriteRefreshObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedViewById(R.id.swiperefresh);
        // Unboxing a null emission throws here.
        swipeRefreshLayout.setRefreshing(loading.booleanValue());
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) this.fragment.findCachedViewById(R.id.swiperefresh);
        // The loading view follows the refreshing state read back from the layout after the update, not the
        // emitted value directly.
        if (swipeRefreshLayout2.isRefreshing()) {
            this.fragment.showShimmer();
        } else {
            this.fragment.hideShimmer();
        }
    }
}
