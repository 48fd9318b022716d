/*
 * Handles two clicks in the FetanGebeya activity and acts on the activity passed in. Any kind
 * other than 0 or 1 throws NullPointerException.
 */
package com.raltetra.fetangebeya;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;

// Click handler for FetanGebeya: kind 0 calls logout, kind 1 closes the drawer and shows the orders screen.
public final class FetanGebeyaDrawerClickListener implements View.OnClickListener {
    public final int kind;
    public final FetanGebeya activity;

    public FetanGebeyaDrawerClickListener(int kind, FetanGebeya activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // The activity itself is handed to the static logout helper, and nothing else happens
            // on this click.
            FetanGebeya.logout(this.activity);
        } else if (kind == 1) {
            ((DrawerLayout) this.activity.findViewCached(R.id.drawerLayout)).close();
            ((AppBarLayout) this.activity.findViewCached(R.id.appbar)).setExpanded(false);
            // The app bar is collapsed before navigating, so the orders destination opens with the
            // toolbar folded. No arguments or navigation options are passed.
            this.activity.getNavController().navigate(R.id.myOrders, null, null);
        } else {
            throw new NullPointerException();
        }
    }
}
