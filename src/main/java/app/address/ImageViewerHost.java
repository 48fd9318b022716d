package app.address;

import android.app.Activity;

/**
 * Holds the activity that an image viewer's dismiss gesture finishes.
 */
public final class ImageViewerHost {
    public final Activity activity;

    public ImageViewerHost(Activity activity) {
        this.activity = activity;
    }
}
