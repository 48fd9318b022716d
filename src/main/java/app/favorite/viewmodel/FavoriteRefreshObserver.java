package app.favorite.viewmodel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment;

import g0.s.c.i;

/**
 * Keeps the pull-to-refresh spinner and the fragment's loading view in step.
 */
public final class FavoriteRefreshObserver<T> implements v {
    public final FavoriteFragment fragment;

    public FavoriteRefreshObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        Boolean bool = (Boolean) t;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        i.d(swipeRefreshLayout, "swiperefresh");
        i.d(bool, "it");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        i.d(swipeRefreshLayout2, "swiperefresh");
        // The loading view follows field h read back from the layout after the update, not the
        // emitted value directly.
        if (swipeRefreshLayout2.h) {
            this.fragment.showLoading();
        } else {
            this.fragment.hideLoading();
        }
    }
}
