/*
 * Keeps the item detail screen's follow button in step with the followed-store value. The label
 * and the background tint both switch between the on and off resources.
 */
package app.address;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.FollowingStore;
import com.google.android.material.button.MaterialButton;

public final class FollowStoreObserver<T> implements Observer {
	public final ItemDetailActivity activity;
	
	public FollowStoreObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void onChanged(Object value) {
		// A null value is treated like a store that is not followed, so the text and the tint both
		// fall back to the off state.
		FollowingStore followingStore = (FollowingStore) value;
		MaterialButton followButton = (MaterialButton) this.activity.findViewCached(R.id.followStore);
		followButton.setText(followingStore != null && followingStore.getOn() ? R.string.following : R.string.follow);
		// The tint uses the same on/off test as the label, so the two always agree.
		ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(this.activity, followingStore != null && followingStore.getOn() ? R.color.follow_on : R.color.follow_off));
		followButton.setBackgroundTintList(tint);
	}
}
