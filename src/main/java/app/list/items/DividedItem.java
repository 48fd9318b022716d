package app.list.items;

import com.raltetra.fetanuser.model.GebeyaItem;

public class DividedItem extends ProductItem {
	public final int spanCount;

	/** The Kotlin form with the defaults: two columns' share, no badge. */
	public DividedItem(GebeyaItem item) {
		this(item, 0, null, 2);
	}

	/** Bit 2 of {@code defaultsMask} selects the default span count of 2; the badge is not used. */
	public DividedItem(GebeyaItem item, int spanCount, Integer badge, int defaultsMask) {
		super(item, null, null, 4);
		this.spanCount = (defaultsMask & 2) != 0 ? 2 : spanCount;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position) {
		// Integer division: a total of 4 and spanCount 2 give 2. A spanCount of 0 throws
		// ArithmeticException.
		return totalSpanCount / spanCount;
	}
}
