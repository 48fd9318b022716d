package app.address;

import android.widget.ProgressBar;

import app.fragment.shimmer.Resource;
import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailLoadingObserver<T> implements b0.q.v {
	public final ItemDetailActivity activity;
	
	public ItemDetailLoadingObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void a(Object obj) {
		Resource resource = (Resource) obj;
		if (resource instanceof Resource.Loading) {
			// Built once and cached in reviewDialog, so repeated Loading states reuse one dialog
			// instead of stacking new ones.
			if (this.activity.reviewDialog == null) {
				ItemDetailActivity itemDetailActivity = this.activity;
				e.a.a.f materialDialog = new e.a.a.f(this.activity, null, 2);
				e.a.a.f.i(materialDialog, null, "Loading", 1);
				b0.c0.s.J(materialDialog, null, new ProgressBar(this.activity), false, false, false, false, 61);
				materialDialog.b(false);
				itemDetailActivity.reviewDialog = materialDialog;
			}
			e.a.a.f reviewDialog = this.activity.reviewDialog;
			reviewDialog.show();
		} else if (resource instanceof Resource.Failure) {
			// Failure can arrive before any Loading, so the loading dialog may not exist yet.
			e.a.a.f reviewDialog2 = this.activity.reviewDialog;
			if (reviewDialog2 != null) {
				reviewDialog2.dismiss();
			}
			// The error dialog is likewise built once and cached in pickerDialog.
			if (this.activity.pickerDialog == null) {
				ItemDetailActivity itemDetailActivity2 = this.activity;
				e.a.a.f materialDialog2 = new e.a.a.f(this.activity, null, 2);
				e.a.a.f.i(materialDialog2, null, "Error", 1);
				e.a.a.f.e(materialDialog2, null, "Loading Failed!", null, 5);
				materialDialog2.b(true);
				itemDetailActivity2.pickerDialog = materialDialog2;
			}
			e.a.a.f pickerDialog = this.activity.pickerDialog;
			pickerDialog.show();
		} else {
			// Every other Resource type, success included, hides both dialogs if they exist.
			e.a.a.f reviewDialog3 = this.activity.reviewDialog;
			if (reviewDialog3 != null) {
				reviewDialog3.dismiss();
			}
			e.a.a.f pickerDialog2 = this.activity.pickerDialog;
			if (pickerDialog2 != null) {
				pickerDialog2.dismiss();
			}
		}
	}
}
