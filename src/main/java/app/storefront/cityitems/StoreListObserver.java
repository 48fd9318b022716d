/*
 * Sends every emitted store list to StoreFrontFragment.submitStores, the same method
 * StorefrontDataObserver uses for top stores.
 */
package app.storefront.cityitems;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;

import java.util.List;

public final class StoreListObserver<T> implements Observer<Object> {

    public final StoreFrontFragment fragment;

    public StoreListObserver(StoreFrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A value that is not a List fails this cast, and null passes through.
        List it = (List) t;
        StoreFrontFragment.submitStores(fragment, it);
    }
}
