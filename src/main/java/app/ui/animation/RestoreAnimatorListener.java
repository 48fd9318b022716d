/*
 * Notifies the dismiss callback with the image view when a restore animation ends, and changes no
 * flags on the handler. Because Android also calls onAnimationEnd after a cancel, onRestore fires
 * in that case too.
 */
package app.ui.animation;

import android.animation.Animator;
import android.widget.ImageView;

public final class RestoreAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler host;
    public final ImageView imageView;

    public RestoreAnimatorListener(ZoomGestureHandler host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler.DismissCallback dismissCallback = this.host.callback;
        if (dismissCallback != null) {
            dismissCallback.onRestore(this.imageView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
