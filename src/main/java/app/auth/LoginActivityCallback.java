/*
 * Puts a LoginActivity's form back into a usable state once an AuthManager sign-in finishes. Both
 * outcomes hide the loading spinner and re-enable the email login button and the username and
 * password fields; the two paths differ only in whether the activity is finished afterwards.
 */
package app.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.raltetra.fetanuser.LoginActivity;
import com.raltetra.fetanuser.R;
import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

/**
 * Re-enables the login form after an auth attempt; a successful one also closes the screen.
 */
public final class LoginActivityCallback implements AuthManager.AuthCallback {
    public final LoginActivity activity;

    public LoginActivityCallback(LoginActivity activity){
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        ProgressBar loading = (ProgressBar) activity.findCachedView(R.id.loading);
        // The spinner is hidden before the inputs are enabled again.
        loading.setVisibility(View.GONE);

        MaterialButton emailLogin = (MaterialButton) activity.findCachedView(R.id.emailLogin);
        emailLogin.setEnabled(true);

        EditText username = (EditText) activity.findCachedView(R.id.username);
        username.setEnabled(true);
        EditText password = (EditText) activity.findCachedView(R.id.password);
        password.setEnabled(true);
        // Signed in: the screen has done its work.
        activity.finish();
    }


    @Override
    public void onError(Throwable t, JSONObject errorResponse) {
        // This is the same restore as onSuccess, but the activity stays open. No error text is
        // written here, so the user sees the form become usable again without a message.
        ProgressBar loading = (ProgressBar) activity.findCachedView(R.id.loading);
        loading.setVisibility(View.GONE);
        MaterialButton emailLogin = (MaterialButton) activity.findCachedView(R.id.emailLogin);
        emailLogin.setEnabled(true);
        EditText username = (EditText) activity.findCachedView(R.id.username);
        username.setEnabled(true);
        EditText password = (EditText) activity.findCachedView(R.id.password);
        password.setEnabled(true);
    }
}
