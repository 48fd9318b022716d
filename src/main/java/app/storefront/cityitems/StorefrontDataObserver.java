/*
 * Splits each emitted StorefrontData into its sections and passes each one to the matching static
 * submit method on StoreFrontFragment, in a fixed order. A section whose list is null is skipped,
 * so that emission does not update it. An empty list is still submitted.
 */
package app.storefront.cityitems;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.StorefrontData;

import java.util.List;

public final class StorefrontDataObserver<T> implements Observer<Object> {

    public final StoreFrontFragment fragment;

    public StorefrontDataObserver(StoreFrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // The emitted value must not be null, because a null value throws on the first getter
        // below.
        StorefrontData storefrontData = (StorefrontData) t;

        List<GebeyaItem> yourcity = storefrontData.getYourcity();
        if (yourcity != null) {
            StoreFrontFragment.submitYourCity(fragment, yourcity);
        }

        List<GebeyaItem> newitems = storefrontData.getNewitems();
        if (newitems != null) {
            StoreFrontFragment.submitNewItems(fragment, newitems);
        }

        List<GebeyaItem> featured = storefrontData.getFeatured();
        if (featured != null) {
            StoreFrontFragment.submitFeatured(fragment, featured);
        }

        List<GebeyaItem> cars = storefrontData.getCars();
        if (cars != null) {
            StoreFrontFragment.submitCars(fragment, cars);
        }

        List<GebeyaItem> property = storefrontData.getProperty();
        if (property != null) {
            StoreFrontFragment.submitProperties(fragment, property);
        }

        List<GebeyaItem> foods = storefrontData.getFoods();
        if (foods != null) {
            StoreFrontFragment.submitFoods(fragment, foods);
        }

        List<GebeyaItem> product = storefrontData.getProduct();
        if (product != null) {
            StoreFrontFragment.submitProducts(fragment, product);
        }

        // Top stores go through submitStores, the same path StoreListObserver feeds, so both
        // sources reach one method.
        List<Store> topstores = storefrontData.getTopstores();
        if (topstores != null) {
            StoreFrontFragment.submitStores(fragment, topstores);
        }

        // Submitted last, after every other section of the same emission.
        List<GebeyaItem> contextual = storefrontData.getContextual();
        if (contextual != null) {
            StoreFrontFragment.submitMainItems(fragment, contextual);
        }
    }
}
