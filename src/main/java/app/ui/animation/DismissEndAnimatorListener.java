/*
 * Finishes a dismiss animation. At the end it clears the handler's isDismissing flag, passes the
 * image view to the dismiss callback if one is set, and then releases the handler. A cancel only
 * clears the flag, and starting the animation does not set it.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

public final class DismissEndAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler host;
    public final ImageView imageView;

    public DismissEndAnimatorListener(ZoomGestureHandler host, float velocityY, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler host = this.host;
        host.isDismissing = false;
        ZoomGestureHandler.DismissCallback dismissCallback = host.callback;
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this.imageView);
        }
        // Android also calls this end callback after a cancel, so the release happens in both
        // cases.
        this.host.release();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.host.isDismissing = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
