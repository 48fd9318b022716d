/*
 * Opens SearchActivity in view-all "new" mode, scoped to the fragment's selectedPlace or, failing
 * that, to the user's address city.
 */
package app.storefront.cityitems;

import android.content.Intent;
import android.view.View;

import common.extensions.ActivityExtensions;

import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;
import com.raltetra.fetanuser.model.User;

public final class SearchClickListener implements View.OnClickListener {

    public final StoreFrontFragment fragment;
    public final User user;

    public SearchClickListener(StoreFrontFragment fragment, User user) {

        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), SearchActivity.class);
        intent.putExtra("extra.search.viewall", "new");
        // The id falls back to the user's city only when selectedPlace is null. A null anywhere in
        // the user, address or city chain leaves the extra null.
        intent.putExtra("extra.search.place",
                fragment.selectedPlace == null ? (user == null || user.getAddress() == null || user.getAddress().getCity() == null ? null : user.getAddress().getCity().getId()) : fragment.selectedPlace.getId());
        // Type and name also fall back when selectedPlace exists but that field is null, so the
        // extras can mix sources. For example, a selected place with no name sends its own id
        // together with the user's city name.
        intent.putExtra("extra.search.place.type",
                fragment.selectedPlace == null || fragment.selectedPlace.getType() == null ? (user == null || user.getAddress() == null || user.getAddress().getCity() == null ? null : user.getAddress().getCity().getType()) : fragment.selectedPlace.getType());
        intent.putExtra("extra.search.place.name",
                fragment.selectedPlace == null || fragment.selectedPlace.getName() == null ? (user == null || user.getAddress() == null || user.getAddress().getCity() == null ? null : user.getAddress().getCity().getName()) : fragment.selectedPlace.getName());
        ActivityExtensions.launchActivity(fragment.requireActivity(), intent);
    }
}
