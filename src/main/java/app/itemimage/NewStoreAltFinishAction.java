package app.itemimage;

import com.raltetra.fetangebeya.mystore.NewStoreActivity;

/**
 * Button callback that finishes the NewStoreActivity owned by the alternate save-result handler.
 * Its argument is ignored.
 */
public final class NewStoreAltFinishAction extends g0.s.c.j implements g0.s.b.l {
    public final NewStoreActivity.AltSaveResultHandler owner;

    public NewStoreAltFinishAction(NewStoreActivity.AltSaveResultHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        this.owner.activity.finish();
        return g0.m.a;
    }
}
