/*
 * Two-argument callback run after a sign-in attempt. When the Boolean is true, it refreshes wish
 * lists, downloads the user's addresses, loads the store, and requests the Firebase instance ID,
 * whose token TokenRegistrationListener then sends.
 */
package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SignInListener extends Lambda<Unit> implements Function2<Throwable, Boolean, Unit> {
    public final GebeyaApplication application;

    @Override
    public Unit invoke(Throwable error, Boolean signedIn) {
        // A false result does nothing and returns Unit.
        if (signedIn.booleanValue()) {
            GebeyaApplication.refreshWishLists(this.application);
            this.application.downloadUserAddress();
            this.application.loadMyStore();
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            // The success listener is set to run on the main thread.
            instanceId.getInstanceId().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TokenRegistrationListener(this));
        }
        return Unit.INSTANCE;
    }

    public SignInListener(GebeyaApplication gebeyaApplication) {
        super(2);
        this.application = gebeyaApplication;
    }
}
