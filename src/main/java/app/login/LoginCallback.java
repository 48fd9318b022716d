/*
 * Handles the result of a login started from the navigation-graph login screen. On success it
 * requires AuthManager to be initialized, hides the loading overlay and goes up to the previous
 * destination; on failure it only hides the overlay and logs the error, leaving the user on the
 * login screen.
 */
package app.login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.fragment.NavHostFragment;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.login.LoginFragment;
import com.raltetra.fetanuser.model.User;

import app.auth.AuthManager;

import org.json.JSONObject;

public final class LoginCallback implements AuthManager.AuthCallback {
    public final LoginFragment.LoginAction loginHolder;

    public LoginCallback(LoginFragment.LoginAction action) {
        this.loginHolder = action;
    }

    @Override // app.auth.AuthManager.AuthCallback
    public void onSuccess() {
        AuthManager instance = AuthManager.instance;
        // Reaching onSuccess without an AuthManager instance is treated as a setup error and
        // throws before any view is touched, so the overlay stays visible.
        if (instance == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        if (instance.user != null) {
            AuthManager current = AuthManager.instance;
            if (current == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
            }
            User user = current.user;
            if (user != null) {
                user.getAddress();
            }
        }
        FrameLayout frameLayout = (FrameLayout) this.loginHolder.loginLayout.findViewById(R.id.loading_view);
        // The spinner is hidden before leaving the login screen.
        frameLayout.setVisibility(View.GONE);
        // navigateUp runs only after the overlay is hidden, using the fragment held by the action.
        NavHostFragment.findNavController(this.loginHolder.loginFragment).navigateUp();
    }

    @Override // app.auth.AuthManager.AuthCallback
    public void onError(Throwable error, JSONObject response) {
        FrameLayout frameLayout = (FrameLayout) this.loginHolder.loginLayout.findViewById(R.id.loading_view);
        frameLayout.setVisibility(View.GONE);
        // A null error is allowed; nothing is logged then.
        if (error != null) {
            error.printStackTrace();
        }
    }
}
