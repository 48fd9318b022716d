package com.raltetra.fetangebeya.fragments.storefront;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltetra.fetangebeya.R;

import java.util.List;

// Observer for the item lists of StoreFrontFragment; kind selects which list is submitted.
public final class StoreFrontItemsObserver<T> implements androidx.lifecycle.Observer<Object> {
    /**
     * 0 main items, 1 featured, 2 the items of the chosen city; any other value throws a NullPointerException.
     */
    public final int kind;
    public final StoreFrontFragment fragment;

    public StoreFrontItemsObserver(int kind, StoreFrontFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind == 0) {
            StoreFrontFragment.submitMainItems(this.fragment, (List) value);
            // Only the main list ends the pull-to-refresh spinner; featured and product updates
            // leave it as it is.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedViewById(R.id.storeFrontRoot);
            swipeRefreshLayout.setRefreshing(false);
        } else if (kind == 1) {
            StoreFrontFragment.submitFeatured(this.fragment, (List) value);
        } else if (kind == 2) {
            StoreFrontFragment.submitYourCity(this.fragment, (List) value);
        } else {
            throw new NullPointerException();
        }
    }
}
