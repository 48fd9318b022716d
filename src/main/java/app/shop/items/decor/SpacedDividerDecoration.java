/*
 * Reserves offset pixels to the right of every child and fills that strip beneath the children.
 * Each strip runs the full height of the list and follows the child's horizontal translation.
 */
package app.shop.items.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills the gap to the right of each child with a color; the last gap reaches the right edge of the list.
 */
public class SpacedDividerDecoration extends RecyclerView.ItemDecoration {

    public final int offset;

    public final Paint dividerPaint = new Paint();

    public SpacedDividerDecoration(int color, int offset) {
        dividerPaint.setColor(color);
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every child, with no view-type filter, unlike DividerDecoration.
        outRect.right = this.offset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The layout manager is read once, before the loop.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float decoratedRight = layoutManager.getDecoratedRight(child);
            // The int cast drops the fractional part of the translated edge.
            int right = (int) (child.getTranslationX() + decoratedRight);
            if (i == childCount - 1) {
                // With a list width of 1080 and a last right edge of 900, the strip extends to
                // 1080.
                right = Math.max(right, parent.getWidth());
            }
            float left = child.getRight();
            // A top of 0 and a bottom at the list's height make each strip span the whole list
            // vertically, whatever the child's own height.
            canvas.drawRect(child.getTranslationX() + left, 0.0F, right, parent.getHeight(), this.dividerPaint);
        }
    }
}
