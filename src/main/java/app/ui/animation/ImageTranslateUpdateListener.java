/*
 * On every animation frame, reads the handler's drag progress, sets the background alpha from it,
 * and reports it with the image view to the dismiss callback when one is set. The progress comes
 * from the handler, not from the animator's own value.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class ImageTranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;
    public final ZoomGestureHandler host;

    public ImageTranslateUpdateListener(ImageView imageView, ZoomGestureHandler host, ImageView otherImageView) {
        this.imageView = imageView;
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float dragProgress = this.host.getDragProgress();
        this.host.setBackgroundAlpha(dragProgress);
        ZoomGestureHandler.DismissCallback dismissCallback = this.host.callback;
        if (dismissCallback != null) {
            dismissCallback.onViewTranslate(this.imageView, dragProgress);
        }
    }
}
