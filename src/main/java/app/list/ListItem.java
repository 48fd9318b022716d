package app.list;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a list: its layout, how it binds the views of that layout, and how many grid columns
 * it takes. An item is also a group of one row, so it can be added wherever a group can.
 */
public abstract class ListItem<VH extends AdapterItem> implements Group {
    /** Tags read by item decorations, for example "inset_type" = "inset". */
    public final Map<String, Object> extras = new HashMap<>();

    /** The group this item was added to, or null; told through onItemChanged to redraw the row. */
    public GroupDataObserver observer;

    /** The layout inflated for this row; it is also the row's view type. */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bind(@NonNull VH viewHolder, int position);

    /** The holder for a view inflated from getLayoutId(); a plain AdapterItem unless overridden. */
    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new AdapterItem(itemView);
    }

    /** Columns taken in a grid of spanCount columns; the whole row unless overridden. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    /** ItemTouchHelper directions the row may be swiped in; 0, not swipeable, unless overridden. */
    public int getSwipeDirs() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public ListItem<?> getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("An item has one row, not row " + position);
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }
}
