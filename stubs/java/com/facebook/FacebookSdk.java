// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which needs an app id and
// Facebook's servers; only the members the app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    private FacebookSdk() {
    }
}
