/*
 * Receives the result of an instance-ID lookup and, when it carries a token, passes that token and
 * the stored application to GebeyaApplication.sendFcmToken.
 */
package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public final class AppTokenListener implements OnSuccessListener<InstanceIdResult> {
    public final GebeyaApplication application;

    @Override
    public final void onSuccess(InstanceIdResult instanceIdResult) {
        // A null result or a null token ends the callback without sending anything.
        String token = instanceIdResult != null ? instanceIdResult.getToken() : null;
        if (token != null) {
            GebeyaApplication.sendFcmToken(this.application, token);
        }
    }

    public AppTokenListener(GebeyaApplication gebeyaApplication) {
        this.application = gebeyaApplication;
    }
}
