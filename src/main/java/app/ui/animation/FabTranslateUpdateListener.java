package app.ui.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class FabTranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;
    public final ZoomGestureHandler host;

    public FabTranslateUpdateListener(ImageView imageView, ZoomGestureHandler zoomGestureHandler, ImageView otherImageView) {
        this.imageView = imageView;
        this.host = zoomGestureHandler;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Progress is read from the host, not from the animator's value, and drives both the
        // background alpha and the optional callback.
        float dragProgress = this.host.getDragProgress();
        this.host.setBackgroundAlpha(dragProgress);
        ZoomGestureHandler.DismissCallback dismissCallback = this.host.callback;
        if (dismissCallback != null) {
            dismissCallback.onViewTranslate(this.imageView, dragProgress);
        }
    }
}
