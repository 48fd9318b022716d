/*
 * When run, refreshes the main activity's drawer header and then attaches a click listener to the
 * profile picture card in the drawer. A click opens the profile destination through the nav
 * controller when a user is signed in. It does nothing when no user is signed in, and throws if
 * the auth singleton has not been created yet.
 */
package app.address;

import android.view.View;

import app.auth.AuthManager;
import com.raltetra.fetangebeya.FetanGebeya;
import com.raltetra.fetangebeya.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class ProfilePicClickRunnable implements java.lang.Runnable {
	public final FetanGebeya activity;
	
	public ProfilePicClickRunnable(FetanGebeya fetanGebeya) {
		this.activity = fetanGebeya;
	}
	
	@Override
	public final void run() {
		// The refresh runs before the card lookup, so the lookup sees the header after it is
		// refreshed.
		FetanGebeya.refreshDrawerHeader(this.activity);
		NavigationView navigationView = (NavigationView) this.activity.findViewCached(R.id.slider);
		MaterialCardView profilePicCard = (MaterialCardView) navigationView.findViewById(R.id.profilePicCard);
		// If the card is absent, no listener is set and clicks do nothing.
		if (profilePicCard != null) {
			profilePicCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AuthManager authManager = AuthManager.instance;
					if (authManager != null) {
						// only a signed-in user can open the profile
						if (authManager.user != null) {
							FetanGebeya.navControllerOf(ProfilePicClickRunnable.this.activity).navigate(R.id.profileViewActivity, null, null);
							return;
						}
						return;
					}
					throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
				}
			});
		}
	}
}
