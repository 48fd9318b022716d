package app.address;

import android.view.MenuItem;

import com.raltetra.fetangebeya.FetanGebeya;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.b {

    public final FetanGebeya activity;

    public BottomNavListener(FetanGebeya fetanGebeya) {
        this.activity = fetanGebeya;
    }

    @Override
    public final void a(MenuItem menuItem) {
        // Only the add post item skips navigation and calls onAddPostClicked instead.
        if (menuItem.getItemId() != 2131362566) {
            // Every other item goes to m0 with the nav controller.
            a0.a.b.a.a.m0(menuItem, FetanGebeya.navControllerOf(this.activity));
        } else {
            FetanGebeya.onAddPostClicked(this.activity);
        }
    }
}
