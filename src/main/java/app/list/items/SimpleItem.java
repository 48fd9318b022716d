/*
 * Product item drawn with item_product_simple. The two-argument form passes the badge to the
 * superclass; the mask form drops both the badge and the mask.
 */
package app.list.items;

import com.raltetra.fetangebeya.R;

import androidx.annotation.LayoutRes;

import com.raltetra.fetanuser.model.GebeyaItem;

public class SimpleItem extends ProductItem {
	// The badge is not used here
	public SimpleItem(GebeyaItem item, Integer badge, int defaultsMask) {
		super(item, null, null, 4);
	}

	public SimpleItem(GebeyaItem item, Integer badge) {
		super(item, badge, null, 4);
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_product_simple;
	}
}
