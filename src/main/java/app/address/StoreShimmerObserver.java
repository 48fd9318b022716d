/*
 * Shows and animates the store screen's shimmer placeholder while the items state is Loading, and
 * hides and stops it for any other state.
 */
package app.address;

import androidx.lifecycle.Observer;

import android.view.View;

import app.fragment.shimmer.ItemsState;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.StoreActivity;

public final class StoreShimmerObserver<T> implements Observer {
	public final StoreActivity activity;
	
	public StoreShimmerObserver(StoreActivity storeActivity) {
		this.activity = storeActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		ItemsState itemsState = (ItemsState) value;
		// Only Loading starts the shimmer; every other state takes the branch below and stops it.
		if (itemsState instanceof ItemsState.Loading) {
			ShimmerFrameLayout shimmer = (ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer);
			shimmer.setVisibility(View.VISIBLE);
			shimmer.startShimmer();
			// The early return keeps the hide branch below from running right after the shimmer
			// starts.
			return;
		}
		ShimmerFrameLayout shimmer = (ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer);
		// GONE also removes the placeholder from layout, so the loaded content can take its space.
		shimmer.setVisibility(View.GONE);
		shimmer.stopShimmer();
	}
}
