/*
 * Shows an offer-sent confirmation dialog on the item detail screen each time the observed value
 * emits; the emitted value itself is ignored.
 */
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
		// Unlike the loading and error dialogs, this one is created anew on every emission and is
		// not cached.
		MaterialDialog offerSentDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		offerSentDialog.icon(R.drawable.ic_message_sent, null);
		offerSentDialog.message(R.string.offer_sent, null, null);
		offerSentDialog.positiveButton(R.string.close, null, null);
		offerSentDialog.show();
	}
}
