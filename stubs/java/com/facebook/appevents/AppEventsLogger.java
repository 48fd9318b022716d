// Stand-in for the Facebook SDK's app events (com.facebook.android:facebook-core), which report to
// Facebook's servers: activation is only written to the log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }

    private AppEventsLogger() {
    }
}
