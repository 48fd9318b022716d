package app.address;

import com.raltetra.fetangebeya.R;

import android.view.MenuItem;

import androidx.navigation.ui.NavigationUI;

import com.raltetra.fetangebeya.FetanGebeya;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final FetanGebeya activity;

    public BottomNavListener(FetanGebeya fetanGebeya) {
        this.activity = fetanGebeya;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only the add post item skips navigation and calls onAddPostClicked instead (and stays unselected).
        if (menuItem.getItemId() != R.id.sell_menu) {
            // Every other item goes to its destination through the nav controller.
            return NavigationUI.onNavDestinationSelected(menuItem, FetanGebeya.navControllerOf(this.activity));
        } else {
            FetanGebeya.onAddPostClicked(this.activity);
            return false;
        }
    }
}
