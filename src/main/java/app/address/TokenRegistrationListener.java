package app.address;

import com.raltetra.fetangebeya.GebeyaApplication;

public final class TokenRegistrationListener<TResult> implements e.h.a.c.j.e_2 {
    public final AppStartupAction tokenAction;

    @Override
    public final void b(Object result) {
        e.h.c.l.v instanceIdResult = (e.h.c.l.v) result;
        // A null result or a null token skips the launch; only a non-null token is passed on.
        String token = instanceIdResult != null ? instanceIdResult.a() : null;
        if (token != null) {
            GebeyaApplication.launchTask(tokenAction.application, token);
        }
    }

    public TokenRegistrationListener(AppStartupAction appStartupAction) {
        this.tokenAction = appStartupAction;
    }
}
