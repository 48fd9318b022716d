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
 * One listener class serves both buttons. mode picks the action and target must be a
 * ProfileEditActivity.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    // Mode 0 saves the profile, mode 1 opens the profile picture picker
    @Override
    public final void onClick(View it) {

    switch (mode) {
        case 0: {
            EditText first = (EditText) ((ProfileEditActivity) target).findCachedView(R.id.first_name_et);
            boolean valid = ProfileEditActivity.validateField(((ProfileEditActivity) target), first, 2);
            ProfileEditActivity activity = ((ProfileEditActivity) target);
            EditText editText = (EditText) activity.findCachedView(R.id.sos_phone);
            // The SOS phone is only checked when the name passes, so at most one error shows at a
            // time. The name needs 2 characters and the SOS phone 10.
            boolean fieldsValid = valid && ProfileEditActivity.validateField(activity, editText, 10);
            if (!fieldsValid) {
                return;
            }
            activity = ((ProfileEditActivity) target);
            AuthManager userService = AuthManager.instance;
            if (userService == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
            }
            User user = userService.user;
            // With no signed-in user the click does nothing after validation.
            if (user != null) {
                // Show a loading dialog while the profile is saved in the background
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                DialogCustomViewExtKt.customView(dialog, R.layout.loading_layout, null, false, false, false, false);
                dialog.show();
                ProfileEditActivity host = activity;
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ProfileEditCoroutine(user, dialog, host, user).run(continuation));
            }

            return;
        }

        case 1:
            com.raltetra.fetanuser.ProfileEditActivity.launchPicker((com.raltetra.fetanuser.ProfileEditActivity) target);
            break;

    default:
    // Any mode other than 0 or 1 throws a NullPointerException.
    throw null;

    }
    }
    public ProfileClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

}
