package app.address;

import android.widget.ImageButton;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.WishList;

public final class WishListObserver<T> implements b0.q.v {
	public final ItemDetailActivity activity;
	
	public WishListObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void a(Object obj) {
		// A null list or one that is off shows the first icon; WishListLoadingObserver makes the
		// same choice and the two must stay in step.
		WishList wishList = (WishList) obj;
		((ImageButton) this.activity.findViewCached(R.id.fab)).setImageResource((wishList == null || !wishList.getOn()) ? 2131230897 : 2131230899);
	}
}
