/*
 * Handles clicks on the store screen's buttons. It chooses its behaviour from the mode fixed at
 * construction and reads the host activity's current store at click time, so a click acts on
 * whatever loadStore last parsed. Both modes do nothing while that store is still null.
 */
package com.raltetra.fetangebeya;

import android.view.View;

import app.util.Maps;

import com.raltetra.fetanuser.model.Store;

import app.address.CallStoreAction;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A single click handler for StoreActivity. In mode 0 it passes the store's coordinates to Maps.openDirections.
 * In mode 1 it shows a confirm dialog that runs CallStoreAction.
 */
public final class StoreActionListener implements View.OnClickListener {
    public final int mode;
    /**
     * Both branches cast this to StoreActivity, so any other host fails with a ClassCastException
     * on click.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            // Modes other than 0 and 1 throw at click time, not at construction.
            if (mode != 1) {
                throw new NullPointerException();
            }
            StoreActivity activity = (StoreActivity) host;
            Store store = activity.store;
            if (store != null) {
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, "Confirm");
                dialog.message(null, activity.getString(R.string.do_you_want_to_call, store.getName()), null);
                dialog.positiveButton(R.string.yes, null, new CallStoreAction(store, activity));
                dialog.negativeButton(R.string.cancel, null, null);
                dialog.show();
            }
            return;
        }
        StoreActivity activity = (StoreActivity) host;
        Store store = activity.store;
        if (store != null) {
            Maps.openDirections(activity, store.getLat(), store.getLng());
        }
    }

    public StoreActionListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
