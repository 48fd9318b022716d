/*
 * Dialog button callback that either opens the new-store screen or finishes the activity reached
 * through the observer, depending on kind; the dialog argument is ignored.
 */
package app.itemimage;


import com.raltetra.fetangebeya.mystore.MyStoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The buttons of the no-store dialog: 0 opens the new-store screen, 1 leaves the store screen. */
public final class StoreDialogAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final StoreListObserver observer;

    public StoreDialogAction(int kind, StoreListObserver observer) {
        // The Lambda arity is 1, matching the single dialog argument of invoke.
        super(1);
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public Unit invoke(Object dialog) {
        // Any kind other than 0, not only 1, finishes the activity.
        if (kind == 0) {
            MyStoreActivity.openNewStore(observer.activity);
        } else {
            observer.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
