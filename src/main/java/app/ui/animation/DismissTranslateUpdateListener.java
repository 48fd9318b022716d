package app.ui.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class DismissTranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler host;
    public final ImageView imageView;

    public DismissTranslateUpdateListener(ZoomGestureHandler host, float velocityY, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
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
