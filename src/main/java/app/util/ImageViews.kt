@file:JvmName("ImageViews")

package app.util

import android.net.Uri
import android.widget.ImageView
import common.extensions.loadImage

/** Loads the image at url into this view. */
fun ImageView.loadFromUrl(url: String) = loadImage(url)

/** Shows a local image; noCache reloads it even when the same Uri (a rewritten file) was shown. */
fun ImageView.loadLocalImage(uri: Uri, noCache: Boolean = false) {
    if (noCache) setImageURI(null)
    setImageURI(uri)
}
