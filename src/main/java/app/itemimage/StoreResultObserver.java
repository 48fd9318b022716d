package app.itemimage;

import b0.q.v;

import com.raltetra.fetangebeya.mystore.MyStoreActivity;

import e.a.a.f;

/**
 * On any result, dismisses whatever dialog the activity holds, then refreshes the store views. The
 * value is ignored.
 */
public final class StoreResultObserver<T> implements v {
    public final MyStoreActivity activity;

    public StoreResultObserver(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        f dialog = this.activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        MyStoreActivity.updateStoreViews(this.activity);
    }
}
