package app.itemimage;

import com.raltetra.fetangebeya.mystore.NewStoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Button callback that finishes the NewStoreActivity owned by the alternate save-result handler.
 * Its argument is ignored.
 */
public final class NewStoreAltFinishAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final NewStoreActivity activity;

    public NewStoreAltFinishAction(NewStoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object o) {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
