package app.list.items;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Category;

public class CategoryItem extends e.b.c.a.b {
	public final Category category;
	@DrawableRes
	public final int iconRes;
	public final int spanDivisor;

	/**
	 * spanDivisor must not be 0, because f divides by it.
	 */
	public CategoryItem(Category item, @DrawableRes int iconRes, int spanDivisor) {
		this.category = item;
		this.iconRes = iconRes;
		this.spanDivisor = spanDivisor;

		// c holds the item's extras
		c.put("inset_type", "inset");
	}

	@Override
	@LayoutRes
	public int d() {
		return 2131558458;
	}

	@Override
	public void b(@NonNull e.b.b.g viewHolder, int position) {
		e.b.c.a.a holder = (e.b.c.a.a) viewHolder;

		ImageView image = holder.itemView.findViewById(R.id.icon);
		b0.c0.s.Y0(image, iconRes, GebeyaApplication.getInstance(), 0, false, 12);

		TextView titleTv = holder.itemView.findViewById(R.id.title);
		titleTv.setText(category.getName());
	}

	@Override
	public int f(int totalSpanCount, int position) {
		// Integer division: a total of 12 and spanDivisor 3 give 4. A spanDivisor of 0 throws
		// ArithmeticException.
		return totalSpanCount / spanDivisor;
	}
}
