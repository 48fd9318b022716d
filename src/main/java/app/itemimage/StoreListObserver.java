package app.itemimage;

import b0.q.v;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.mystore.MyStoreActivity;

import e.a.a.f;

import java.util.List;

import unnamed.StoreDialogAction;

/**
 * Observes the store list. The list is always stored on the activity and the views refreshed, even
 * when it is null.
 */
public final class StoreListObserver<T> implements v {
    public final MyStoreActivity activity;

    public StoreListObserver(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        MyStoreActivity activity = this.activity;
        activity.stores = list;
        MyStoreActivity.updateStoreViews(activity);
        // No stores and none selected: ask the user to create one
        if (list != null && list.isEmpty() && GebeyaApplication.getInstance().store.d() == null) {
            f dialog = new f(this.activity, null, 2);
            f.i(dialog, 2131951907, null, 2);
            f.e(dialog, 2131951914, null, null, 6);
            dialog.b(false);
            f.g(dialog, 2131951913, null, new StoreDialogAction(0, this), 2);
            f.f(dialog, 2131951678, null, new StoreDialogAction(1, this), 2);
            // Kept on the activity so StoreResultObserver can dismiss it when a result arrives.
            activity.dialog = dialog;
            f shown = this.activity.dialog;
            shown.show();
        }
    }
}
