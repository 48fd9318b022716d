package app.storefront.cityitems;

import androidx.fragment.app.Fragment;

/** The storefront fragment, as the add-address row's click listener reaches it. */
public class AddNewHost {
    public final Fragment fragment;

    public AddNewHost(Fragment fragment) {
        this.fragment = fragment;
    }
}
