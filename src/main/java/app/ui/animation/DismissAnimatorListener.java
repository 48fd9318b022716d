/*
 * Tracks a dismiss animation on the zoom handler: isDismissing is true while the animation runs
 * and is reset on end or cancel. At the end, the dismiss callback receives the image view, and
 * then the handler is released.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

public final class DismissAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler host;
    public final ImageView imageView;

    public DismissAnimatorListener(ZoomGestureHandler host, ImageView imageView) {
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
        // Android calls onAnimationEnd after onAnimationCancel as well, so the callback and the
        // release also run for a cancelled dismiss.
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
        this.host.isDismissing = true;
    }
}
