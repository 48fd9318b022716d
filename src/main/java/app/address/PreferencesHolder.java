/*
 * Reads four boolean flags from the default shared preferences when built and keeps only the
 * bounds and offsets values in fields; a missing key counts as false.
 */
package app.address;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PreferencesHolder {
    public static volatile PreferencesHolder instance;
    public final SharedPreferences preferences;
    public boolean boundsEnabled;
    public boolean offsetsEnabled;

    public PreferencesHolder(Context context) {
        // The application context is used, so the preferences come from the app-wide store and the
        // passed context itself is not held.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.preferences.getBoolean("KEY_COLOR", false);
        this.boundsEnabled = this.preferences.getBoolean("KEY_BOUNDS", false);
        this.preferences.getBoolean("KEY_ASYNC", false);
        this.offsetsEnabled = this.preferences.getBoolean("KEY_OFFSETS", false);
    }
}
