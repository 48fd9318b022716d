/*
 * The bare AdapterItem used by AbstractItemDelegate; it adds nothing beyond passing the view to
 * its base class.
 */
package app.ui.holders;

import android.view.View;

import app.list.AdapterItem;

public final class ItemViewHolder extends AdapterItem {

    public ItemViewHolder(View containerView) {
        super(containerView);
    }
}
