/*
 * Coroutine body that tells every listener on an AuthManager how a sign-in ended, passing a null
 * throwable and the success flag captured at construction. create and invoke each copy service and
 * success into a new instance bound to the given scope. invoke then runs invokeSuspend straight
 * away.
 */
package app.auth;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public LoginSuccessHandler(AuthManager service, boolean success, Continuation continuation){
        super(2, continuation);
        this.service = service;
        // success is fixed for each instance. LoginFailureHandler runs the same loop with false
        // built in.
        this.success = success;
    }

    public final AuthManager service;
    public final boolean success;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final LoginSuccessHandler result = new LoginSuccessHandler(service, success, completion);
        result.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) result;
    }

    @Override
    public final Object invoke(Object _this, Object _completion) {
        final Continuation<?> completion = (Continuation<?>) _completion;
        final LoginSuccessHandler result = new LoginSuccessHandler(service, success, completion);
        result.scope = (CoroutineScope) _this;
        return result.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterator<Function2<Throwable, Boolean, Unit>> it;
        // Rethrows when the resumed value is a failure, so no listener runs in that case.
        ResultKt.throwOnFailure(result);
        // Listeners are called in iteration order; if one throws, later ones are not called. It
        // never suspends and always returns Unit.INSTANCE.
        it = this.service.listeners.iterator();

        while (it.hasNext()) {
            it.next().invoke(null, this.success);
        }

        return Unit.INSTANCE;
    }
}
