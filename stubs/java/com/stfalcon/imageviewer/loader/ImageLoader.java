// Stand-in for StfalconImageViewer's image loader interface (com.github.stfalcon-studio:StfalconImageViewer,
// which no registry here serves).
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
