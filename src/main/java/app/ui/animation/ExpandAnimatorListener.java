/*
 * Locks zoom gestures while an expand animation runs: isGestureLocked is set on start and cleared
 * on end or cancel. The end then animates back to the fit scale, passing false to
 * animateToFitScale.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

public final class ExpandAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler host;

    public ExpandAnimatorListener(ZoomGestureHandler host, float f, float f2, float f3, float f4, ImageView imageView) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler host = this.host;
        host.isGestureLocked = false;
        // Android calls onAnimationEnd after a cancel too, so the animation back to fit scale also
        // follows a cancelled expand.
        host.animateToFitScale(false);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.host.isGestureLocked = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.host.isGestureLocked = true;
    }
}
