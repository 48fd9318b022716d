/*
 * Handles clicks for the profile screen's save and pick-picture buttons. To save, it validates the
 * name and emergency phone fields with ProfileEditActivity.validateField. If AuthManager holds a
 * user, it then shows a loading dialog and runs ProfileEditCoroutine on the IO dispatcher. Picking
 * a picture is handed to the activity's permission-checked picker.
 */
package com.raltetra.fetanuser;

import android.view.View;
import android.widget.EditText;

import com.raltetra.fetanuser.model.User;

import app.auth.AuthManager;
import app.auth.ProfileEditCoroutine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * One listener class serves both buttons of a ProfileEditActivity; mode picks the action.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileEditActivity activity;

    // Mode 0 saves the profile, mode 1 opens the profile picture picker
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                EditText firstName = (EditText) activity.findCachedView(R.id.first_name_et);
                // The first name needs at least 2 characters and the SOS phone at least 10, so a
                // 9-digit SOS number fails.
                boolean valid = ProfileEditActivity.validateField(activity, firstName, 2);
                EditText sosPhone = (EditText) activity.findCachedView(R.id.sos_phone);
                // Because of the short-circuit, the SOS phone is not checked when the first name
                // fails, so only one field gets an error and focus.
                boolean fieldsValid = valid && ProfileEditActivity.validateField(activity, sosPhone, 10);
                if (!fieldsValid) {
                    return;
                }
                AuthManager authManager = AuthManager.instance;
                if (authManager == null) {
                    throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                }
                User user = authManager.user;
                // With no signed-in user nothing happens, and no dialog is shown.
                if (user != null) {
                    // Show a loading dialog while the profile is saved in the background
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    DialogCustomViewExtKt.customView(dialog, R.layout.loading_layout, null, false, false, false, false);
                    dialog.show();
                    // The coroutine runs in GlobalScope, so it is not tied to the activity's
                    // lifecycle; it receives the user twice, along with the open dialog and the
                    // activity.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ProfileEditCoroutine(user, dialog, activity, user).run(continuation));
                }

                return;
            }

            case 1:
                activity.pickProfilePicture();
                break;

            default:
                // Any mode other than 0 or 1 throws.
                throw new NullPointerException("Unknown mode " + mode);
        }
    }

    public ProfileClickListener(int mode, ProfileEditActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
