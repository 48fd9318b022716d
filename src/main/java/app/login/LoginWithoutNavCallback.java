/*
 * Login result handler for the screen that is not part of a navigation graph. Both outcomes hide
 * the loading overlay; success then closes the hosting activity instead of navigating, and failure
 * logs the error.
 */
package app.login;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.login.LoginFragmentWithoutNav;

import app.auth.AuthManager;

import org.json.JSONObject;

public final class LoginWithoutNavCallback implements AuthManager.AuthCallback {
    public final LoginFragmentWithoutNav.LoginAction holder;

    public LoginWithoutNavCallback(LoginFragmentWithoutNav.LoginAction action) {
        this.holder = action;
    }

    @Override // app.auth.AuthManager.AuthCallback
    public void onSuccess() {
        FrameLayout frameLayout = (FrameLayout) this.holder.loginLayout.findViewById(R.id.loading_view);
        frameLayout.setVisibility(View.GONE);
        Activity activity = this.holder.loginFragment.getActivity();
        // getActivity is null when the fragment is not attached; the overlay is still hidden but
        // nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override // app.auth.AuthManager.AuthCallback
    public void onError(Throwable error, JSONObject response) {
        FrameLayout frameLayout = (FrameLayout) this.holder.loginLayout.findViewById(R.id.loading_view);
        frameLayout.setVisibility(View.GONE);
        if (error != null) {
            error.printStackTrace();
        }
    }
}
