/*
 * Places a horizontally scrolling list inside one row of an outer list. The item holds a prepared
 * adapter and item decoration. Each bind of item_carousel attaches both to the row's inner
 * RecyclerView, together with a new horizontal layout manager. The same adapter and decoration
 * objects are reused on every bind, so each rebind shows the same adapter's data.
 */
package app.list.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetra.fetangebeya.R;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;

public final class CarouselItem extends AbstractItemDelegate {
	public final @DrawableRes Integer backgroundRes;
	public final GroupAdapter<ItemViewHolder> adapter;
	public final RecyclerView.ItemDecoration decoration;

	// Ignores backgroundRes and defaultsMask: this form always builds an item without background
	public CarouselItem(RecyclerView.ItemDecoration carouselDecoration, GroupAdapter carouselAdapter, Integer backgroundRes, int defaultsMask) {
		this(carouselDecoration, carouselAdapter, null);
	}

	/** The Kotlin form with the default, no background. */
	public CarouselItem(RecyclerView.ItemDecoration carouselDecoration, GroupAdapter<ItemViewHolder> carouselAdapter) {
		this(carouselDecoration, carouselAdapter, null);
	}

	public CarouselItem(RecyclerView.ItemDecoration carouselDecoration, GroupAdapter<ItemViewHolder> carouselAdapter, @DrawableRes @Nullable Integer backgroundRes) {
		this.decoration = carouselDecoration;
		this.adapter = carouselAdapter;
		this.backgroundRes = backgroundRes;
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_carousel;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		// Resource 0 clears any background left from an earlier row on a reused view.
		holder.itemView.setBackgroundResource(backgroundRes != null ? backgroundRes : 0);

		RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);
		// Removing before adding keeps the decoration from being stacked a second time when this
		// view is bound again. Removing a decoration that is not yet attached is harmless.
		recyclerView.removeItemDecoration(decoration);
		recyclerView.addItemDecoration(decoration);
	}
}
