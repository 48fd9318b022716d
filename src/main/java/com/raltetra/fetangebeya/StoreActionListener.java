package com.raltetra.fetangebeya;

import android.view.View;

import b0.c0.s;

import com.raltetra.fetanuser.model.Store;

import app.address.CallStoreAction;

import e.a.a.f;

/**
 * A single click handler for StoreActivity. In mode 0 it passes the store's coordinates to s.e1.
 * In mode 1 it shows a confirm dialog that runs CallStoreAction.
 */
public final class StoreActionListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a StoreActivity. Both modes cast it.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Only modes 0 and 1 are handled. Any other mode throws a NullPointerException.
                throw null;
            }
            StoreActivity activity = (StoreActivity) host;
            Store dataStore = activity.store;
            // A click before any store is loaded does nothing.
            if (dataStore != null) {
                f dialog = new f(activity, f.v);
                f.i(dialog, null, "Confirm", 1);
                f.e(dialog, null, activity.getString(2131951739, dataStore.getName()), null, 5);
                f.g(dialog, 2131952047, null, new CallStoreAction(dataStore, activity), 2);
                f.f(dialog, 2131951678, null, null, 6);
                dialog.show();
            }
            return;
        }
        StoreActivity activity = (StoreActivity) host;
        Store dataStore = activity.store;
        if (dataStore != null) {
            s.e1(activity, dataStore.getLat(), dataStore.getLng());
        }
    }

    public StoreActionListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
