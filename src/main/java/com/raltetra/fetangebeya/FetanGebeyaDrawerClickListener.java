package com.raltetra.fetangebeya;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;

// Click handler for FetanGebeya: kind 0 calls logout, kind 1 closes the drawer and shows the orders screen.
public final class FetanGebeyaDrawerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Expects a FetanGebeya for both kinds; any other kind throws a NullPointerException.
     */
    public final Object target;

    public FetanGebeyaDrawerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 1 closes the drawer and collapses the app bar before navigating to myOrders.
        if (kind == 0) {
            FetanGebeya.logout((FetanGebeya) this.target);
        } else if (kind == 1) {
            ((DrawerLayout) ((FetanGebeya) this.target).findViewCached(R.id.drawerLayout)).close();
            ((AppBarLayout) ((FetanGebeya) this.target).findViewCached(R.id.appbar)).setExpanded(false);
            ((FetanGebeya) this.target).getNavController().navigate(R.id.myOrders, null, null);
        } else {
            throw null;
        }
    }
}
