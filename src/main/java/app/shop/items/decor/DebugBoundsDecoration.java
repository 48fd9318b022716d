/*
 * Draws debug overlays on top of every visible list child. One overlay is a 1-pixel red outline of
 * each child's decorated bounds. The other is four colored fills showing, on each side, the space
 * between the decorated bounds and the view itself. Two flags on the shared PreferencesHolder
 * decide which overlays appear; the holder is created here if it does not exist yet. Every
 * position includes the child's translation, so the overlays follow moving or animating items.
 */
package app.shop.items.decor;

import com.raltetra.fetangebeya.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.PreferencesHolder;

public class DebugBoundsDecoration extends RecyclerView.ItemDecoration {

    /**
     * One Paint serves every overlay, so its style and color are set again before each draw.
     */
    public Paint paint;
    /**
     * Scratch values, overwritten for every child during drawing; they only hold meaning inside onDrawOver.
     */
    public int decoratedLeft;
    public int decoratedTop;
    public int decoratedRight;
    public int decoratedBottom;
    public int topEdge;
    public int leftEdge;
    public int rightEdge;
    public int bottomEdge;
    public int paddingLeftColor;
    public int paddingTopColor;
    public int paddingRightColor;
    public int paddingBottomColor;
    public PreferencesHolder debugSettings;

    public DebugBoundsDecoration(Context context) {
        paint = new Paint();

        // The settings holder is created from this context only when none exists; otherwise the
        // existing instance is reused.
        if (PreferencesHolder.instance == null) {
            synchronized (PreferencesHolder.class) {
                PreferencesHolder.instance = new PreferencesHolder(context);
            }
        }
        // The two flags are read from this holder at every draw.
        this.debugSettings = PreferencesHolder.instance;
        // The four side colors are resolved once, at construction.
        this.paddingLeftColor = ContextCompat.getColor(context, R.color.debug_padding_left);
        this.paddingTopColor = ContextCompat.getColor(context, R.color.debug_padding_top);
        this.paddingRightColor = ContextCompat.getColor(context, R.color.debug_padding_right);
        this.paddingBottomColor = ContextCompat.getColor(context, R.color.debug_padding_bottom);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With neither flag set, the method returns before doing any per-child work.
        if (!debugSettings.boundsEnabled && !debugSettings.offsetsEnabled)
            return;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            // Decorated bounds include the offsets added by every decoration's getItemOffsets.
            // Adding translation keeps them lined up with where the view is actually drawn.
            decoratedLeft = layoutManager.getDecoratedLeft(child) + (int) child.getTranslationX();
            decoratedTop = layoutManager.getDecoratedTop(child) + (int) child.getTranslationY();
            decoratedRight = layoutManager.getDecoratedRight(child) + (int) child.getTranslationX();
            decoratedBottom = layoutManager.getDecoratedBottom(child) + (int) child.getTranslationY();

            // These are the view's own edges; the gap between them and the decorated bounds is the
            // offset area that gets filled.
            leftEdge = child.getLeft() + (int) child.getTranslationX();
            topEdge = child.getTop() + (int) child.getTranslationY();
            rightEdge = child.getRight() + (int) child.getTranslationX();
            bottomEdge = child.getBottom() + (int) child.getTranslationY();


            if (debugSettings.boundsEnabled) {
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                canvas.drawRect(decoratedLeft, decoratedTop, decoratedRight, decoratedBottom, paint);
            }


            if (debugSettings.offsetsEnabled) {
                // FILL is set here because the bounds branch above may have left the shared paint
                // in STROKE.
                paint.setStyle(Paint.Style.FILL);

                // left spacing
                paint.setColor(paddingLeftColor);
                // For example, a decorated left of 0 and a view left of 8 give an 8-pixel strip
                // down the full decorated height.
                canvas.drawRect(decoratedLeft, decoratedTop, leftEdge, decoratedBottom, paint);

                // top spacing
                paint.setColor(paddingTopColor);
                // The top and bottom strips span the full decorated width, so they overlap the
                // corners of the left and right strips.
                canvas.drawRect(decoratedLeft, decoratedTop, decoratedRight, topEdge, paint);

                // right spacing
                paint.setColor(paddingRightColor);
                canvas.drawRect(rightEdge, decoratedTop, decoratedRight, decoratedBottom, paint);

                // bottom spacing
                paint.setColor(paddingBottomColor);
                canvas.drawRect(decoratedLeft, bottomEdge, decoratedRight, decoratedBottom, paint);
            }
        }
    }
}
