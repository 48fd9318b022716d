/*
 * Tracks a scale animation on the zoom handler through isAnimatingScale. At the end, it snaps to
 * the fit scale at the captured anchor point if that scale was the animation's target.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

public final class FitScaleAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler host;
    public final float anchorX;
    public final float anchorY;
    public final ImageView imageView;
    public final float targetValue;

    public FitScaleAnimatorListener(ZoomGestureHandler host, float anchorX, float anchorY, ImageView imageView, float targetValue) {
        this.host = host;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.imageView = imageView;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler host = this.host;
        host.isAnimatingScale = false;
        float fitScale = host.fitScale;
        // The comparison is exact on floats. For example, a target of 1.0 with fitScale 1.0
        // applies the scale at the anchor, while any other target is left as animated.
        if (this.targetValue == fitScale) {
            host.applyScale(fitScale, this.anchorX, this.anchorY);
            // postInvalidate asks for a redraw of the image so that the applied scale appears.
            this.imageView.postInvalidate();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.host.isAnimatingScale = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.host.isAnimatingScale = true;
    }
}
