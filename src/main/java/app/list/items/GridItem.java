/*
 * A product row for the grid layout that takes totalSpanCount / spanCount spans, so spanCount is
 * how many of these items fit in one row.
 */
package app.list.items;

import com.raltetra.fetangebeya.R;

import com.raltetra.fetanuser.model.GebeyaItem;

public class GridItem extends ProductItem {

    public final int spanCount;

    @Override
    public int getLayoutId() {
        return R.layout.item_product_grid;
    }

    public GridItem(GebeyaItem gebeyaItem, Integer layout, int spanCount, int defaultsMask) {
        super(gebeyaItem, null, null, 4);

        // bit 4 of the mask selects the default span count
        spanCount = (defaultsMask & 4) != 0 ? 2 : spanCount;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position) {
        // With 6 total spans and spanCount 2, each item takes 3 spans. Integer division truncates,
        // so 5 total spans gives 2, and a spanCount of 0 would throw ArithmeticException.
        return totalSpanCount / spanCount;
    }
}
