/*
 * Observer that reloads the store view: each Store emission, whatever its value, calls the
 * fragment's static refreshStore with the observed fragment.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.Store;

public final class StoreItemsReloadObserver implements Observer<Store> {
    public final MyStoreFragment fragment;

    public StoreItemsReloadObserver(MyStoreFragment myStoreFragment) {
        this.fragment = myStoreFragment;
    }

    @Override
    public final void onChanged(Store store) {
        MyStoreFragment.refreshStore(this.fragment);
    }
}
