/*
 * Click handler that asks the stored item detail activity for a location through requestLocation
 * each time the view is clicked.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.User;

public final class LocationClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public LocationClickListener(ItemDetailActivity activity, User user) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestLocation();
    }
}
