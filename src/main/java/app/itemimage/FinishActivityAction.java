/*
 * Positive-button callback for the upload success dialog: it ignores the dialog and finishes the
 * NewPostActivity held by the PostStateObserver that created it.
 */
package app.itemimage;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final PostStateObserver observer;

    public FinishActivityAction(PostStateObserver observer) {
        super(1);
        this.observer = observer;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        this.observer.activity.finish();
        return Unit.INSTANCE;
    }
}
