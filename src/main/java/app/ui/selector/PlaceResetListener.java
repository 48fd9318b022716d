/*
 * Click handler for PlaceSelector's first chip: the chip body and its close icon both call
 * updateSelection with null, which clears region, zone and city and shows the stored root list
 * again.
 */
package app.ui.selector;

import android.view.View;

public final class PlaceResetListener implements View.OnClickListener {
    // 0 serves the chip itself, 1 the close icon; both clear the selection
    public final int kind;
    public final PlaceSelector selector;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws on click.
                throw new NullPointerException();
            }
            PlaceSelector.updateSelection(selector, null);
            return;
        }
        PlaceSelector.updateSelection(selector, null);
    }

    public PlaceResetListener(int kind, PlaceSelector selector) {
        this.kind = kind;
        this.selector = selector;
    }
}
