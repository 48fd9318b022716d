package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.User;

public final class LocationClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public LocationClickListener(ItemDetailActivity itemDetailActivity, User user) {
        this.activity = itemDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every click asks the activity for the current location; the clicked view is ignored.
        this.activity.requestLocation();
    }
}
