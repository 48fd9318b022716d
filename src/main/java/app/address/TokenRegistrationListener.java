/*
 * Success listener for the instance-ID request made by SignInListener; it sends a non-null token
 * through the application held by that listener.
 */
package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public final class TokenRegistrationListener implements OnSuccessListener<InstanceIdResult> {
    public final SignInListener signInListener;

    @Override
    public final void onSuccess(InstanceIdResult instanceIdResult) {
        String token = instanceIdResult != null ? instanceIdResult.getToken() : null;
        if (token != null) {
            // The application is read from the SignInListener, so this listener keeps no separate
            // reference to it.
            GebeyaApplication.sendFcmToken(signInListener.application, token);
        }
    }

    public TokenRegistrationListener(SignInListener signInListener) {
        this.signInListener = signInListener;
    }
}
