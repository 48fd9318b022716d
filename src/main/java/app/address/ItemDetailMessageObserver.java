package app.address;

import com.raltetra.fetangebeya.R;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailMessageObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public ItemDetailMessageObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		// The emitted value is ignored; every emission builds and shows a new dialog.
		MaterialDialog materialDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		materialDialog.icon(R.drawable.ic_message_sent, null);
		materialDialog.message(R.string.offer_sent, null, null);
		materialDialog.positiveButton(R.string.close, null, null);
		materialDialog.show();
	}
}
