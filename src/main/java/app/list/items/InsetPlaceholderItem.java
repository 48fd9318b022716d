/*
 * An empty list row with its own layout and nothing to bind. Its extras carry inset_type = inset,
 * so decorations that match on extras, like SpanOffsetDecoration, can select it by that key and
 * value.
 */
package app.list.items;

import com.raltetra.fetangebeya.R;

import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;

import java.util.Map;

public class InsetPlaceholderItem extends AbstractItemDelegate {

    public InsetPlaceholderItem(){
        Map<String, Object> extras = this.extras;
        extras.put("inset_type", "inset");
    }

    @Override
    public void bind(AdapterItem viewHolder, int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inset_placeholder;
    }
}
