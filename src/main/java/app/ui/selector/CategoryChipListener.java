/*
 * Click handler for the second and third chips of CategorySelector. The chip body and its close
 * icon both pass the Category stored under R.id.id_for_place_chipgroup to
 * CategorySelector.updateSelection. The tag is read at click time, so it is whatever updateChips
 * last stored.
 */
package app.ui.selector;

import android.view.View;

import com.raltetra.fetanuser.R;
import com.raltetra.fetanuser.model.Category;
import com.google.android.material.chip.Chip;

public final class CategoryChipListener implements View.OnClickListener {
    // 0 serves the close icon, 1 the chip itself; both select the chip's tagged category
    public final int kind;
    public final CategorySelector selector;
    public final Chip chip;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Only kinds 0 and 1 are handled, and any other kind throws here on click.
                throw new NullPointerException();
            }
            CategorySelector.updateSelection(selector, (Category) chip.getTag(R.id.id_for_place_chipgroup));
            return;
        }
        CategorySelector.updateSelection(selector, (Category) chip.getTag(R.id.id_for_place_chipgroup));
    }

    public CategoryChipListener(int kind, CategorySelector selector, Chip chip) {
        this.kind = kind;
        this.selector = selector;
        this.chip = chip;
    }
}
