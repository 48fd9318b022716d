package app.storefront.cityitems;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;

import java.util.List;

/**
 * Feeds every emitted list of categories to submitCategories. A value that is not a List fails
 * the cast.
 */
public final class CategoryListObserver<T> implements Observer<Object> {

    public final StoreFrontFragment fragment;

    public CategoryListObserver(StoreFrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List it = (List) t;
        StoreFrontFragment.submitCategories(fragment, it);
    }
}
