/*
 * Product item drawn with item_product_inset and tagged inset in extras. The superclass always
 * gets a null badge, a null extra line and the mask 4.
 */
package app.list.items;

import com.raltetra.fetangebeya.R;

import androidx.annotation.LayoutRes;

import com.raltetra.fetanuser.model.GebeyaItem;

public class InsetItem extends ProductItem {
	// The badge is not used here
	public InsetItem(GebeyaItem item, Integer badge, int defaultsMask) {
		super(item, null, null, 4);
		extras.put("inset_type", "inset");
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_product_inset;
	}
}
