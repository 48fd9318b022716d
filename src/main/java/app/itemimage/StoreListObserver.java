/*
 * Receives the user's store list, keeps it on the MyStoreActivity and refreshes the store views.
 * When the list is empty and no store is selected app-wide, it shows a non-cancellable dialog
 * asking the user to create a store and keeps it in activity.dialog, where StoreResultObserver can
 * dismiss it.
 */
package app.itemimage;

import com.raltetra.fetangebeya.R;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.mystore.MyStoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;


public final class StoreListObserver<T> implements Observer<T> {
    public final MyStoreActivity activity;

    public StoreListObserver(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        List list = (List) value;
        MyStoreActivity activity = this.activity;
        activity.stores = list;
        MyStoreActivity.updateStoreViews(activity);
        // No stores and none selected: ask the user to create one
        if (list != null && list.isEmpty() && GebeyaApplication.getInstance().store.getValue() == null) {
            // Reached only for a list that is present and empty; a null list just refreshes the
            // views.
            MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.my_store_no_store_title, null);
            dialog.message(R.string.my_store_no_store_message, null, null);
            dialog.cancelable(false);
            // Both buttons use StoreDialogAction with this observer, told apart by the first
            // argument.
            dialog.positiveButton(R.string.my_store_create, null, new StoreDialogAction(0, this));
            dialog.negativeButton(R.string.cancel, null, new StoreDialogAction(1, this));
            activity.dialog = dialog;
            dialog.show();
        }
    }
}
