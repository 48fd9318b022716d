package app.list.items;

import com.raltetra.fetangebeya.R;

import androidx.annotation.LayoutRes;

import com.raltetra.fetanuser.model.GebeyaItem;

public class DefaultItem extends ProductItem {
	/** The badge is not used; bit 4 of {@code defaultsMask} leaves the extra line null. */
	public DefaultItem(GebeyaItem item, Integer badge, Integer extraLine, int defaultsMask) {
		// Only bit 4 is read. Every other bit of defaultsMask has no effect.
		super(item, null, (defaultsMask & 4) != 0 ? null : extraLine);
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_product_default;
	}
}
