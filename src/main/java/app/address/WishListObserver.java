/*
 * Sets the favorite button's icon whenever the wish list changes: a filled heart when it is on, an
 * outline when it is null or off. The rule is the same one WishListLoadingObserver uses.
 */
package app.address;

import androidx.lifecycle.Observer;

import android.widget.ImageButton;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.WishList;

public final class WishListObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public WishListObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		WishList wishList = (WishList) value;
		((ImageButton) this.activity.findViewCached(R.id.fab)).setImageResource((wishList == null || !wishList.getOn()) ? R.drawable.ic_favorite_border : R.drawable.ic_favorite);
	}
}
