/*
 * Turns a layout id and a Kotlin function into a list item; bind passes the holder and position
 * straight to that function and ignores its result.
 */
package app.list.items;

import androidx.annotation.NonNull;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;
import kotlin.jvm.functions.Function2;

public class BinderItem extends AbstractItemDelegate {
	public final int layoutRes;
	public final Function2<ItemViewHolder, Integer, Object> binder;

	@SuppressWarnings("unchecked")
	public BinderItem(int layoutRes, Function2<? super ItemViewHolder, ? super Integer, ?> binder) {
		this.layoutRes = layoutRes;
		// The cast is unchecked; bind only ever calls the function with an ItemViewHolder and a
		// boxed int.
		this.binder = (Function2<ItemViewHolder, Integer, Object>) binder;
	}

	@Override
	public int getLayoutId() {
		return layoutRes;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		// The holder must be an ItemViewHolder, or the cast throws ClassCastException before the binder
		// runs.
		binder.invoke((ItemViewHolder) viewHolder, position);
	}
}
