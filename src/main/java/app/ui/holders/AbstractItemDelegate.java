/*
 * Base for list items that need no custom holder; each subclass gets a plain ItemViewHolder
 * wrapping its item view.
 */
package app.ui.holders;

import android.view.View;

import app.list.AdapterItem;
import app.list.ListItem;

public abstract class AbstractItemDelegate extends ListItem {

    @Override
    public AdapterItem createViewHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }
}
