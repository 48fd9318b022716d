/*
 * Forwards every list emitted by the observed LiveData to StoreFrontFragment.handleEmptyList for
 * its fragment.
 */
package app.storefront.cityitems;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;

import java.util.List;

public final class BannerListObserver<T> implements Observer<Object> {

    public final StoreFrontFragment fragment;

    public BannerListObserver(StoreFrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A value that is not a List fails this cast, and a null value passes through unchanged.
        List it = (List) t;
        StoreFrontFragment.handleEmptyList(fragment, it);
    }
}
