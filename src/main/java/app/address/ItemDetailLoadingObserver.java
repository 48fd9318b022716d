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
	public void onChanged(Object obj) {
		Resource resource = (Resource) obj;
		if (resource instanceof Resource.Loading) {
			// Built once and cached in reviewDialog, so repeated Loading states reuse one dialog
			// instead of stacking new ones.
			if (this.activity.reviewDialog == null) {
				ItemDetailActivity itemDetailActivity = this.activity;
				MaterialDialog materialDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
				materialDialog.title(null, "Loading");
				DialogCustomViewExtKt.customView(materialDialog, null, new ProgressBar(this.activity), false, false, false, false);
				materialDialog.cancelable(false);
				itemDetailActivity.reviewDialog = materialDialog;
			}
			MaterialDialog reviewDialog = this.activity.reviewDialog;
			reviewDialog.show();
		} else if (resource instanceof Resource.Failure) {
			// Failure can arrive before any Loading, so the loading dialog may not exist yet.
			MaterialDialog reviewDialog2 = this.activity.reviewDialog;
			if (reviewDialog2 != null) {
				reviewDialog2.dismiss();
			}
			// The error dialog is likewise built once and cached in pickerDialog.
			if (this.activity.pickerDialog == null) {
				ItemDetailActivity itemDetailActivity2 = this.activity;
				MaterialDialog materialDialog2 = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
				materialDialog2.title(null, "Error");
				materialDialog2.message(null, "Loading Failed!", null);
				materialDialog2.cancelable(true);
				itemDetailActivity2.pickerDialog = materialDialog2;
			}
			MaterialDialog pickerDialog = this.activity.pickerDialog;
			pickerDialog.show();
		} else {
			// Every other Resource type, success included, hides both dialogs if they exist.
			MaterialDialog reviewDialog3 = this.activity.reviewDialog;
			if (reviewDialog3 != null) {
				reviewDialog3.dismiss();
			}
			MaterialDialog pickerDialog2 = this.activity.pickerDialog;
			if (pickerDialog2 != null) {
				pickerDialog2.dismiss();
			}
		}
	}
}
