package app.itemimage;

import com.raltetra.fetangebeya.mystore.NewStoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Button callback that finishes the NewStoreActivity once an edited store is saved. Its argument
 * is ignored.
 */
public final class EditStoreFinishAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final NewStoreActivity activity;

    public EditStoreFinishAction(NewStoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object dialog) {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
