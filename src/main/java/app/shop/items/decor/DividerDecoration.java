/*
 * For children of one view type only, adds a horizontal inset of offset pixels on both sides and
 * paints a solid color behind each child. Rows of other types keep their own spacing and
 * background. The fill covers the whole decorated area, so the colored inset shows at the left and
 * right. When the last visible child matches, its fill is stretched down to the bottom of the
 * list.
 */
package app.shop.items.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels added to both the left and the right of each matching child.
     */
    public int offset;

    public int viewType;
    public final Paint paint;

    public boolean matchesViewType(View view,RecyclerView parent){
        if (parent.getLayoutManager() == null) {
            // A list with no layout manager set raises a NullPointerException.
            throw new NullPointerException();
        }
        // Only holders whose view type equals viewType get offsets and fills.
        return parent.getChildViewHolder(view).getItemViewType() == viewType;
    }

    public DividerDecoration(int color, int offset, int viewType){
        this.offset = offset;
        this.viewType = viewType;

        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows of other view types get no offset.
        if (!matchesViewType(view, parent)) return;
        outRect.left = offset;
        outRect.right = offset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!matchesViewType(child, parent)) continue;

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Decorated top and bottom include the offsets of all decorations. Translation is
            // added so the fill follows animating items.
            float top = layoutManager.getDecoratedTop(child);

            top = top + child.getTranslationY();
            float bottom = layoutManager.getDecoratedBottom(child);

            bottom = bottom + child.getTranslationY();

            // the last divider reaches the bottom of the list
            if (i == childCount-1){
                // With a list height of 1000 and a last child bottom of 640, the fill reaches
                // 1000. A bottom already past the list's height is kept as it is.
                bottom = Math.max(parent.getHeight(), bottom);
            }

            float left = (float) layoutManager.getDecoratedLeft(child) + child.getTranslationX();
            float right = (float) layoutManager.getDecoratedRight(child) + child.getTranslationX();

            // Drawn in onDraw, so the fill lies beneath the child views.
            canvas.drawRect(left, top, right, bottom, this.paint);
        }
    }
}
