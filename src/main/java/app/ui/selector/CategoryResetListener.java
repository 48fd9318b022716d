/*
 * Click handler for CategorySelector's first chip: the chip body and its close icon both call
 * updateSelection with null, which clears category and subcategory and shows the stored root list
 * again.
 */
package app.ui.selector;

import android.view.View;

public final class CategoryResetListener implements View.OnClickListener {
    // 0 serves the chip itself, 1 the close icon; both clear the selection
    public final int kind;
    public final CategorySelector selector;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws on click.
                throw new NullPointerException();
            }
            CategorySelector.updateSelection(selector, null);
            return;
        }
        CategorySelector.updateSelection(selector, null);
    }

    public CategoryResetListener(int kind, CategorySelector selector) {
        this.kind = kind;
        this.selector = selector;
    }
}
