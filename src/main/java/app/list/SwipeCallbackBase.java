package app.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for swiping rows of a GroupAdapter: each row is swipeable in the
 * directions its item's getSwipeDirs gives, and rows are never dragged. Subclasses handle
 * onSwiped.
 */
public abstract class SwipeCallbackBase extends ItemTouchHelper.SimpleCallback {
    public SwipeCallbackBase() {
        super(0, 0);
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof AdapterItem && ((AdapterItem) viewHolder).itemData != null) {
            return ((AdapterItem) viewHolder).itemData.getSwipeDirs();
        }
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }
}
