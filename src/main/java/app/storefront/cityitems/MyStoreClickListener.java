/*
 * Opens MyStoreActivity from the fragment's host activity on each click, through the shared
 * launchActivity helper.
 */
package app.storefront.cityitems;

import android.view.View;

import androidx.fragment.app.Fragment;

import common.extensions.ActivityExtensions;

import com.raltetra.fetangebeya.mystore.MyStoreActivity;

public final class MyStoreClickListener implements View.OnClickListener {

    public final Fragment fragment;

    public MyStoreClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        ActivityExtensions.launchActivity(fragment.requireActivity(), MyStoreActivity.class);
    }
}
