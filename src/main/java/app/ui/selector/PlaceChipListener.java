/*
 * Click handler for the second to fourth chips of PlaceSelector. The chip body and its close icon
 * both pass the Place stored under R.id.id_for_place_chipgroup to PlaceSelector.updateSelection.
 * The tag is read at click time, so it is whatever updateChips last stored.
 */
package app.ui.selector;

import android.view.View;

import com.raltetra.fetanuser.R;
import com.raltetra.fetanuser.model.Place;
import com.google.android.material.chip.Chip;

public final class PlaceChipListener implements View.OnClickListener {
    // 0 serves the close icon, 1 the chip itself; both select the chip's tagged place
    public final int kind;
    public final PlaceSelector selector;
    public final Chip chip;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Only kinds 0 and 1 are handled, and any other kind throws here on click.
                throw new NullPointerException();
            }
            PlaceSelector.updateSelection(selector, (Place) chip.getTag(R.id.id_for_place_chipgroup));
            return;
        }
        PlaceSelector.updateSelection(selector, (Place) chip.getTag(R.id.id_for_place_chipgroup));
    }

    public PlaceChipListener(int kind, PlaceSelector selector, Chip chip) {
        this.kind = kind;
        this.selector = selector;
        this.chip = chip;
    }
}
