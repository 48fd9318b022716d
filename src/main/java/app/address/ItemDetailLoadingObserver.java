/*
 * Maps each Resource state from the item detail screen onto two dialogs kept on the activity.
 * Loading shows a progress dialog that cannot be cancelled. Failure hides it and shows a
 * cancelable error dialog. Every other state hides both. The dialogs live in the activity's
 * loadingDialog and errorDialog fields, so a later state can dismiss a dialog that an earlier
 * state showed.
 */
package app.address;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.lifecycle.Observer;

import android.widget.ProgressBar;

import app.fragment.shimmer.Resource;
import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailLoadingObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public ItemDetailLoadingObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		Resource resource = (Resource) value;
		if (resource instanceof Resource.Loading) {
			// Built once and cached in loadingDialog, so repeated Loading states reuse one dialog
			// instead of stacking new ones.
			if (this.activity.loadingDialog == null) {
				MaterialDialog loadingDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
				loadingDialog.title(null, "Loading");
				DialogCustomViewExtKt.customView(loadingDialog, null, new ProgressBar(this.activity), false, false, false, false);
				// Not cancelable, so back presses and outside taps leave it open; only a later
				// non-Loading state closes it.
				loadingDialog.cancelable(false);
				this.activity.loadingDialog = loadingDialog;
			}
			this.activity.loadingDialog.show();
		} else if (resource instanceof Resource.Failure) {
			// The progress dialog is dismissed before the error shows, so the two are never on
			// screen together. The null check covers a failure that arrives before any Loading
			// state.
			MaterialDialog loadingDialog = this.activity.loadingDialog;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// The error dialog is likewise built once and cached in errorDialog.
			if (this.activity.errorDialog == null) {
				MaterialDialog errorDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
				errorDialog.title(null, "Error");
				errorDialog.message(null, "Loading Failed!", null);
				// The user can dismiss the error dialog, since no later state is guaranteed to
				// arrive.
				errorDialog.cancelable(true);
				this.activity.errorDialog = errorDialog;
			}
			this.activity.errorDialog.show();
		} else {
			// Any state that is neither Loading nor Failure, such as a finished load, clears both
			// dialogs. The cached instances are kept so they can be shown again.
			MaterialDialog loadingDialog = this.activity.loadingDialog;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			MaterialDialog errorDialog = this.activity.errorDialog;
			if (errorDialog != null) {
				errorDialog.dismiss();
			}
		}
	}
}
