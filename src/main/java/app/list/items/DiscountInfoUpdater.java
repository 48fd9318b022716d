package app.list.items;

import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;

/** Shows the discount of a product item as a percentage of its price. */
public final class DiscountInfoUpdater implements Runnable {
	public final View itemView;
	public final ProductItem item;

	public DiscountInfoUpdater(View itemView, ProductItem item) {
		this.itemView = itemView;
		this.item = item;
	}

	@Override public final void run() {
		TextView textView = itemView.findViewById(R.id.info_tv);
		// The cast to int truncates toward zero, so a ratio of 0.125 gives 12.5 and shows as 12
		// before the fixed suffix.
		String text = new StringBuilder().append((int)((item.item.getDiscount() / item.item.getPrice()) * 100.0)).append("% ቅናሽ").toString();
		textView.setText(text);
	}
}
