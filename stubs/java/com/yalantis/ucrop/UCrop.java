// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: the same builder,
// whose start() opens UCropActivity; that crops without asking (centred, to the aspect ratio) and
// answers REQUEST_CROP with the output Uri, as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(Options.ASPECT_X, x);
        extras.putFloat(Options.ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(Options.MAX_WIDTH, width);
        extras.putInt(Options.MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /**
     * Only compression format, quality, aspect ratio and maximum size are kept here; the library's
     * Options has many more settings, such as toolbar colours, which this stub lacks.
     */
    public static final class Options {
        static final String ASPECT_X = "aspectX", ASPECT_Y = "aspectY", MAX_WIDTH = "maxWidth",
                MAX_HEIGHT = "maxHeight", FORMAT = "format", QUALITY = "quality";
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            bundle.putInt(MAX_WIDTH, width);
            bundle.putInt(MAX_HEIGHT, height);
        }
    }
}
