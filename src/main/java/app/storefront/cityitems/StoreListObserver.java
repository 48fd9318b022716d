package app.storefront.cityitems;

import b0.q.v;

import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;

import java.util.List;

/**
 * Passes each emitted list to submitStores. A value that is not a List fails the cast.
 */
public final class StoreListObserver<T> implements v {

    public final StoreFrontFragment fragment;

    public StoreListObserver(StoreFrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        List it = (List) t;
        StoreFrontFragment.submitStores(fragment, it);
    }
}
