/*
 * Passes each emitted review list to the item detail activity's populateReviews, which does the
 * rendering.
 */
package app.address;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.ItemDetailActivity;

import java.util.List;

public final class ReviewListObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public ReviewListObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		// The cast is to a raw List, so a null emission is passed on unchanged.
		List reviews = (List) value;
		ItemDetailActivity.populateReviews(this.activity, reviews);
	}
}
