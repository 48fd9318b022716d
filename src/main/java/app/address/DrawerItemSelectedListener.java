/*
 * Handles taps on the navigation drawer's menu. Three ids get their own handling: an about dialog,
 * the language dialog, and a browser view of the privacy policy page. Every other id is passed to
 * the nav controller. Whatever the branch, the drawer is closed afterwards.
 */
package app.address;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.NavigationUI;

import com.afollestad.materialdialogs.MaterialDialog;

import com.raltetra.fetangebeya.FetanGebeya;
import com.raltetra.fetangebeya.R;
import com.google.android.material.navigation.NavigationView;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public final FetanGebeya activity;

    public DrawerItemSelectedListener(FetanGebeya fetanGebeya) {
        this.activity = fetanGebeya;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_about:
                // A new about dialog is built on each tap, with the launcher icon, the app name,
                // fixed version and credit text, and a single OK button.
                MaterialDialog aboutDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                aboutDialog.icon(R.mipmap.ic_launcher, null);
                aboutDialog.title(R.string.app_name, null);
                aboutDialog.message(null, "v1.2.0\nDeveloped by : Sam Carter \n©2020 Northwind Labs", null);
                aboutDialog.positiveButton(R.string.ok, null, null);
                aboutDialog.show();
                break;
            case R.id.menu_language:
                FetanGebeya.showLanguageDialogOf(this.activity);
                break;
            case R.id.menu_privacy_policy:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appvendor.example/fetan_g_pp.php")));
                break;
            default:
                // Every other id goes to its destination through the nav controller.
                NavigationUI.onNavDestinationSelected(menuItem, FetanGebeya.navControllerOf(this.activity));
                break;
        }
        ((DrawerLayout) this.activity.findViewCached(R.id.drawerLayout)).close();
        // Returning true tells NavigationView the item was handled and should show as selected,
        // even for the dialog and browser entries.
        return true;
    }
}
