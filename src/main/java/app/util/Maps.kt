@file:JvmName("Maps")

package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens directions to lat,lng in the maps app (or the browser, where there is none). */
fun openDirections(context: Context, lat: Double, lng: Double) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lng")))
}
