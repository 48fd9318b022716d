package app.storefront.cityitems;

import androidx.fragment.app.Fragment;

/** The storefront fragment, as the open-shop row's click listener reaches it. */
public class StoreFrontHost {
    public final Fragment fragment;

    public StoreFrontHost(Fragment fragment) {
        this.fragment = fragment;
    }
}
