/*
 * On each new value, whatever it holds, it dismisses any dialog stored on the MyStoreActivity and
 * then refreshes its store views.
 */
package app.itemimage;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.mystore.MyStoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class StoreResultObserver<T> implements Observer<T> {
    public final MyStoreActivity activity;

    public StoreResultObserver(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        MaterialDialog dialog = this.activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        MyStoreActivity.updateStoreViews(this.activity);
    }
}
