/*
 * A one-argument Kotlin function object that ignores its argument and returns Unit, for callbacks
 * where nothing should happen.
 */
package app.address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpDialogAction extends Lambda implements Function1 {

    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }

    public NoOpDialogAction() {
        // Arity 1 matches Function1.
        super(1);
    }
}
