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

    public SpanOffsetDecoration(int spacing, String gk, String gvt) {
        this.groupKey = gk;
        this.groupValue = gvt;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The holder must be an AdapterItem, or this cast throws ClassCastException.
        AdapterItem adapterItem = (AdapterItem) recyclerView.getChildViewHolder(view);
        // only items whose extras carry the group value get spacing
        boolean shouldRemoveRightSpacing = !adapterItem.itemData.extras.containsKey(this.groupKey) || !(adapterItem.itemData.extras.get(this.groupKey).equals(this.groupValue));
        if (shouldRemoveRightSpacing) {
            return;
        }
        // Spaced items require a GridLayoutManager; any other layout manager fails this cast.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        float f = (float) layoutParams.getSpanSize();
        float f2 = ((float) gridLayoutManager.getSpanCount()) / f;
        float f3 = ((float) layoutParams.getSpanIndex()) / f;
        float f4 = (float) this.spacing;
        // Continuing the example with spacing 10, left is 10 and right is 5; the fractions are
        // truncated to int.
        rect.left = (int) (((f2 - f3) / f2) * f4);
        rect.right = (int) (((f3 + 1.0f) / f2) * f4);
        // Every matching item gets the full spacing below it.
        rect.bottom = this.spacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }
}
