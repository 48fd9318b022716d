package app.storefront.cityitems;

import android.view.View;

import common.extensions.ActivityExtensions;

import com.raltetra.fetangebeya.mystore.MyStoreActivity;

/**
 * Opens MyStoreActivity. requireActivity throws IllegalStateException if the fragment is not
 * attached to an activity.
 */
public final class MyStoreClickListener implements View.OnClickListener {

    public final StoreFrontHost host;

    public MyStoreClickListener(StoreFrontHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        ActivityExtensions.launchActivity(host.fragment.requireActivity(), MyStoreActivity.class);
    }
}
