/*
 * Starts SearchActivity from the store front. Kinds 0 to 3 send a category under
 * "extra.search.type": cars, property, foods or product. Kinds 4 and 5 send a section under
 * "extra.search.viewall": featured or new. Each branch builds a fresh Intent from the fragment's
 * context and launches it through ActivityExtensions.launchActivity with the host activity. Any
 * other kind throws NullPointerException.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import android.content.Intent;
import android.view.View;

import com.raltetra.fetangebeya.SearchActivity;
import common.extensions.ActivityExtensions;

// Opens SearchActivity for a category or "view all" section; kind selects which one.
public final class StoreFrontCategoryClickListener implements View.OnClickListener {
    /**
     * Selects both the extra key and its value. For example, kind 4 sends key extra.search.viewall
     * with value featured and no search type.
     */
    public final int kind;
    public final StoreFrontFragment fragment;

    public StoreFrontCategoryClickListener(int kind, StoreFrontFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // requireContext and requireActivity throw IllegalStateException if the fragment is
            // detached when the click arrives.
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            intent.putExtra("extra.search.type", "cars");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else if (kind == 1) {
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            intent.putExtra("extra.search.type", "property");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else if (kind == 2) {
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            intent.putExtra("extra.search.type", "foods");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else if (kind == 3) {
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            intent.putExtra("extra.search.type", "product");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else if (kind == 4) {
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            // The view-all branches set only the viewall extra, so SearchActivity gets no
            // extra.search.type for kinds 4 and 5.
            intent.putExtra("extra.search.viewall", "featured");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else if (kind == 5) {
            Intent intent = new Intent(this.fragment.requireContext(), SearchActivity.class);
            intent.putExtra("extra.search.viewall", "new");
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            ActivityExtensions.launchActivity(activity, intent);
        } else {
            throw new NullPointerException();
        }
    }
}
