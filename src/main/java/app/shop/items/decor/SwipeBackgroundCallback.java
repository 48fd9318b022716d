/*
 * An abstract swipe callback that fades an item as it is swiped and paints a solid color over the
 * area the item uncovers. Subclasses supply the rest of the swipe behavior.
 */
package app.shop.items.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.list.SwipeCallbackBase;

public abstract class SwipeBackgroundCallback extends SwipeCallbackBase {

    public final int color;
    /**
     * Shared across draws; its color is set again on every swipe frame.
     */
    public final Paint paint;

    public SwipeBackgroundCallback(int color) {
        this.color = color;
        this.paint = new Paint();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // the item is being swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View view = viewHolder.itemView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Alpha falls as the swipe grows: with a width of 400 and dX of 100 it is 0.75, and it
            // reaches 0 at a full-width swipe.
            view.setAlpha(1.0f - (Math.abs(dX) / ((float) view.getWidth())));
            this.paint.setColor(this.color);
            // A positive dX means a swipe to the right, so the fill runs from the decorated left
            // edge across the uncovered dX pixels.
            if (dX > 0.0f) {
                canvas.drawRect((float) layoutManager.getDecoratedLeft(view), (float) layoutManager.getDecoratedTop(view), ((float) layoutManager.getDecoratedLeft(view)) + dX, (float) layoutManager.getDecoratedBottom(view), this.paint);
            } else if (dX < 0.0f) {
                // A negative dX means a swipe to the left, so the fill runs from dX pixels inside
                // the decorated right edge to that edge. A dX of exactly 0 draws nothing.
                canvas.drawRect(layoutManager.getDecoratedRight(view) + dX, (float) layoutManager.getDecoratedTop(view), (float) layoutManager.getDecoratedRight(view), (float) layoutManager.getDecoratedBottom(view), this.paint);
            }
        }
        // The base call runs for every action state, after any background has been drawn.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
