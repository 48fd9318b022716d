package app.address;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.FrameLayout;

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
	public void onChanged(Object obj) {
		ItemsState itemsState = (ItemsState) obj;
		// Only Loading starts the shimmer; every other state takes the branch below and stops it.
		if (itemsState instanceof ItemsState.Loading) {
			FrameLayout frameLayout = (ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer);
			frameLayout.setVisibility(View.VISIBLE);
			((ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer)).startShimmer();
			return;
		}
		// Any state that is not Loading, including an error, reaches this branch.
		FrameLayout frameLayout2 = (ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer);
		frameLayout2.setVisibility(View.GONE);
		((ShimmerFrameLayout) this.activity.findCachedViewById(R.id.shimmer)).stopShimmer();
	}
}
