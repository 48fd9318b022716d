package app.util

import android.content.Context
import android.util.TypedValue
import app.network.ApiClient
import com.raltetra.fetanuser.model.User
import kotlin.math.roundToInt

object DensityUtils {
    /** dp in pixels on this context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /**
     * The address of the user's picture: a full URL (such as one from Facebook) as it is, a stored
     * path as baseUrl + "/" + path.
     */
    @JvmStatic
    fun userImageUrl(user: User): String =
        if (user.imageUrl.startsWith("http://") || user.imageUrl.startsWith("https://")) user.imageUrl
        else ApiClient.baseUrl + "/" + user.imageUrl
}
