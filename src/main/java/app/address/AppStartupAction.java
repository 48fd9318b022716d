package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.google.firebase.iid.FirebaseInstanceId;

public final class AppStartupAction extends g0.s.c.j implements g0.s.b.p {
    public final GebeyaApplication application;

    @Override
    public Object invoke(Object error, Object success) {
        // The second argument must be a non-null Boolean and the first is ignored. Only true
        // triggers the loads and the token request.
        if (((Boolean) success).booleanValue()) {
            GebeyaApplication.refreshWishLists(this.application);
            this.application.downloadUserAddresses();
            this.application.loadMyStore();
            // The token request comes last and reports back through TokenRegistrationListener.
            FirebaseInstanceId instanceId = FirebaseInstanceId.g();
            g0.s.c.i.d(instanceId, "FirebaseInstanceId.getInstance()");
            ((e.h.a.c.j.c0_2) instanceId.h()).d(e.h.a.c.j.j.a, new TokenRegistrationListener<>(this));
        }
        return g0.m.a;
    }

    public AppStartupAction(GebeyaApplication gebeyaApplication) {
        super(2);
        this.application = gebeyaApplication;
    }
}
