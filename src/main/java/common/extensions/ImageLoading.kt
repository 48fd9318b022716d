@file:JvmName("ImageLoading")

package common.extensions

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads the image at url into this view, showing placeholder (if not 0) until it arrives. The load
 * is tied to the application, not to the screen, so it may finish after the view is gone. A null
 * url shows only the placeholder.
 */
@JvmOverloads
fun ImageView.loadImage(url: String?, context: Context? = null, @DrawableRes placeholder: Int = 0) {
    val request = Glide.with((context ?: this.context).applicationContext).load(url)
    (if (placeholder != 0) request.placeholder(placeholder) else request).into(this)
}

/** Loads the drawable resource into this view, the same way as an image from a url. */
@JvmOverloads
fun ImageView.loadImage(@DrawableRes resId: Int, context: Context? = null) {
    Glide.with((context ?: this.context).applicationContext).load(resId).into(this)
}
