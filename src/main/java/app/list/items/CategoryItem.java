/*
 * Shows one category as an icon tile with its name in item_category, sized to a fraction of the
 * grid row. The icon comes from a drawable resource chosen by the caller, not from the category
 * itself. The width share comes from spanDivisor through getSpanSize.
 */
package app.list.items;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Category;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;
import common.extensions.ImageLoading;

public class CategoryItem extends AbstractItemDelegate {
	public final Category category;
	@DrawableRes
	public final int iconRes;
	public final int spanDivisor;

	/**
	 * spanDivisor must not be 0, because getSpanSize divides by it.
	 */
	public CategoryItem(Category category, @DrawableRes int iconRes, int spanDivisor) {
		this.category = category;
		this.iconRes = iconRes;
		this.spanDivisor = spanDivisor;

		// Tags the item with the inset style in the inherited extras map, the same tag InsetItem
		// sets.
		extras.put("inset_type", "inset");
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_category;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		ImageView image = holder.itemView.findViewById(R.id.icon);
		ImageLoading.loadImage(image, iconRes, GebeyaApplication.getInstance());

		TextView titleTv = holder.itemView.findViewById(R.id.title);
		titleTv.setText(category.getName());
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position) {
		// This is integer division: with 6 total spans and a divisor of 3, each tile takes 2; with
		// 5 spans and a divisor of 2, it also takes 2, not 2.5.
		return totalSpanCount / spanDivisor;
	}
}
