/*
 * Dismiss callback for a zoom gesture handler: dismissing the image finishes the host's activity,
 * while the start, restore and translate events only check that the view is non-null.
 */
package app.address;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import app.ui.animation.ZoomGestureHandler;

public final class ImageViewerListener implements ZoomGestureHandler.DismissCallback {
    public final ImageViewerHost host;

    public ImageViewerListener(ImageViewerHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss(ImageView imageView) {
        // Kotlin's null check throws on a null view before the activity is finished.
        Intrinsics.checkNotNullParameter(imageView, "view");
        this.host.activity.finish();
    }

    @Override
    public void onRestore(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
    }

    @Override
    public void onStart(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
    }

    @Override
    public void onViewTranslate(ImageView imageView, float f) {
        Intrinsics.checkNotNullParameter(imageView, "view");
    }
}
