package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;

import java.util.List;

public final class ItemListObserver<T> implements b0.q.v {
	public final ItemDetailActivity activity;
	
	public ItemListObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void a(Object obj) {
		List list = (List) obj;
		// The list is passed on as is, so a null emission reaches populateReviews unchanged.
		ItemDetailActivity.populateReviews(this.activity, list);
	}
}
