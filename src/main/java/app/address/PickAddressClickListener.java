/*
 * Click handler that opens the place picker on the stored item detail activity through
 * ItemDetailActivity.showPlacePicker.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.User;

public final class PickAddressClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public PickAddressClickListener(ItemDetailActivity activity, User user) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ItemDetailActivity.showPlacePicker(this.activity);
    }
}
