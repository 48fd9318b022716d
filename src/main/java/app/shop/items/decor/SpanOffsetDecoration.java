/*
 * Gives grid items that belong to a group, identified by a key and value in their extras, even
 * spacing between columns and below each item. Items outside the group keep zero offsets. Spacing
 * is split between neighbors so that outer edges and inner gaps are equal. The code casts to
 * GridLayoutManager and AdapterItem, so it needs both.
 */
package app.shop.items.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AdapterItem;

public class SpanOffsetDecoration extends RecyclerView.ItemDecoration  {

    public String groupKey;
    public String groupValue;
    public final int spacing;

    public SpanOffsetDecoration(int spacing, String groupKey, String groupValue) {
        this.groupKey = groupKey;
        this.groupValue = groupValue;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AdapterItem adapterItem = (AdapterItem) recyclerView.getChildViewHolder(view);
        // only items whose extras carry the group value get spacing
        boolean notInGroup = !adapterItem.itemData.extras.containsKey(this.groupKey) || !(adapterItem.itemData.extras.get(this.groupKey).equals(this.groupValue));
        if (notInGroup) {
            return;
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Dividing by the span size counts columns in items rather than spans. A span count of 4
        // with span size 2 gives 2 columns, and span index 2 becomes column 1.
        float spanSize = (float) layoutParams.getSpanSize();
        float columns = ((float) gridLayoutManager.getSpanCount()) / spanSize;
        float column = ((float) layoutParams.getSpanIndex()) / spanSize;
        float gap = (float) this.spacing;
        // For example, the first of two columns with spacing 10 gets left 10 and right 5; the
        // fractions are truncated to int.
        rect.left = (int) (((columns - column) / columns) * gap);
        // For the second of two columns with spacing 10: left is 5 and right is 10. With the first
        // column's right of 5, adjacent items leave a gap of 10.
        rect.right = (int) (((column + 1.0f) / columns) * gap);
        // Bottom spacing goes under every grouped item. There is no top offset, so the first row
        // has none above it.
        rect.bottom = this.spacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }
}
