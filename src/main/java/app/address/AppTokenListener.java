package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;

public final class AppTokenListener<TResult> implements e.h.a.c.j.e_2 {
    public final GebeyaApplication application;

    @Override
    public final void b(Object result) {
        e.h.c.l.v instanceIdResult = (e.h.c.l.v) result;
        // A null result or a null token skips the launch; only a non-null token reaches the
        // application.
        String token = instanceIdResult != null ? instanceIdResult.a() : null;
        if (token != null) {
            GebeyaApplication.launchTask(this.application, token);
        }
    }

    public AppTokenListener(GebeyaApplication gebeyaApplication) {
        this.application = gebeyaApplication;
    }
}
