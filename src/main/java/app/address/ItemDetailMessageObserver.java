package app.address;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailMessageObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public ItemDetailMessageObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object obj) {
		// The emitted value is ignored; every emission builds and shows a new dialog.
		MaterialDialog materialDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		materialDialog.icon(2131230966, null);
		materialDialog.message(2131951911, null, null);
		materialDialog.positiveButton(2131951692, null, null);
		materialDialog.show();
	}
}
