package app.itemimage;

import com.raltetra.fetangebeya.mystore.NewStoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Button callback that finishes the NewStoreActivity once a new store is created. Its argument is
 * ignored.
 */
public final class NewStoreFinishAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final NewStoreActivity activity;

    public NewStoreFinishAction(NewStoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object dialog) {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
