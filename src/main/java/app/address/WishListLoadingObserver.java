/*
 * Reflects the wish-list busy flag on the item detail screen. While loading, the progress bar
 * shows and the favorite button is disabled; when done, the bar hides and the button is enabled
 * again. It also reads the view model's current wish-list value to pick the filled or outline
 * heart, so the icon is correct whenever this flag changes.
 */
package app.address;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.itemdetail.tasks.ItemDetailViewModel;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.WishList;

public final class WishListLoadingObserver<T> implements Observer {
	public final ItemDetailViewModel viewModel;
	public final ItemDetailActivity activity;
	
	public WishListLoadingObserver(ItemDetailViewModel itemDetailViewModel, ItemDetailActivity itemDetailActivity) {
		this.viewModel = itemDetailViewModel;
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		// Unboxing a null Boolean throws, so emissions must be true or false.
		Boolean loading = (Boolean) value;
		ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.loadingProgress);
		boolean enabled = false;
		progressBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
		ImageButton imageButton = (ImageButton) this.activity.findViewCached(R.id.fab);
		if (!loading.booleanValue()) {
			enabled = true;
		}
		imageButton.setEnabled(enabled);
		ImageButton fab = (ImageButton) this.activity.findViewCached(R.id.fab);
		WishList wishList = this.viewModel.wishListLiveData.getValue();
		// A null wish list or one that is off shows the outline heart; otherwise the filled heart
		// shows.
		fab.setImageResource((wishList == null || !wishList.getOn()) ? R.drawable.ic_favorite_border : R.drawable.ic_favorite);
	}
}
