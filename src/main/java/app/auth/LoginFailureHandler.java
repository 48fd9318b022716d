/*
 * Coroutine body that reports a failed sign-in to every listener registered on an AuthManager,
 * calling each with a null throwable and false. create and invoke both build a fresh instance
 * bound to the given scope. invoke then runs invokeSuspend at once, which never suspends and
 * returns Unit.
 */
package app.auth;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public LoginFailureHandler(AuthManager service, Continuation continuation){
        super(2, continuation);
        this.service = service;
    }

    public final AuthManager service;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final LoginFailureHandler result = new LoginFailureHandler(service, completion);
        result.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) result;
    }

    @Override
    public final Object invoke(Object _this, Object _completion) {
        final Continuation<?> completion = (Continuation<?>) _completion;
        final LoginFailureHandler result = new LoginFailureHandler(service, completion);
        result.scope = (CoroutineScope) _this;
        return result.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterator<Function2<Throwable, Boolean, Unit>> it;
        // Rethrows if the resumed value is a failure, before any listener is called.
        ResultKt.throwOnFailure(result);
        it = this.service.listeners.iterator();
        while (it.hasNext()) {
            // A listener that throws ends the loop, so the listeners after it are not told.
            it.next().invoke(null, false);
        }
        return Unit.INSTANCE;
    }
}
