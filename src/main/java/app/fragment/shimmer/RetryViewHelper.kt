package app.fragment.shimmer

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleCoroutineScope
import app.auth.AuthManager
import com.afollestad.materialdialogs.MaterialDialog
import com.raltetra.fetangebeya.R

/** The "please sign in" prompt of screens that need a signed-in user. */
object RetryViewHelper {
    /**
     * Asks the user to sign in and opens the sign-in screen; once a sign-in succeeds, onSignedIn
     * runs (the screen retries what needed the user). finishOnCancel closes the screen when the
     * prompt is turned down.
     */
    @JvmStatic
    fun show(
        inflater: LayoutInflater, activity: Activity, scope: LifecycleCoroutineScope?, message: String?,
        finishOnCancel: Boolean, cancelable: Boolean, onSignedIn: ((Any?) -> Unit)?
    ): MaterialDialog = MaterialDialog(activity).show {
        title(R.string.sign_in_required)
        message(text = message ?: activity.getString(R.string.sign_in_to_continue))
        cancelable(cancelable)
        positiveButton(R.string.login) {
            lateinit var listener: (Throwable?, Boolean) -> Unit
            listener = { _, signedIn ->
                if (signedIn) {
                    AuthManager.instance.listeners.remove(listener)
                    activity.runOnUiThread { onSignedIn?.invoke(null) }
                }
            }
            AuthManager.instance.addListener(listener)
            activity.startActivity(Intent().setClassName(activity, "com.raltetra.fetanuser.LoginActivity"))
        }
        negativeButton(R.string.cancel) { if (finishOnCancel) activity.finish() }
    }

    /** The video links a post accepts: youtube.com/watch?v=, youtu.be/, youtube.com/embed/ or /shorts/. */
    @JvmField
    val youtubeRegex = Regex("""(https?://)?(www\.|m\.)?(youtube\.com/(watch\?v=|embed/|shorts/)|youtu\.be/)[\w-]{11}\S*""")

    /** The colours a Color spec or a variant offers. */
    @JvmField
    val colorOptions: List<CssColor> = listOf("Black" to 0x000000, "White" to 0xFFFFFF, "Gray" to 0x808080,
            "Silver" to 0xC0C0C0, "Red" to 0xFF0000, "Maroon" to 0x800000, "Pink" to 0xFFC0CB, "Orange" to 0xFFA500,
            "Yellow" to 0xFFFF00, "Gold" to 0xFFD700, "Brown" to 0xA52A2A, "Green" to 0x008000, "Olive" to 0x808000,
            "Blue" to 0x0000FF, "Navy" to 0x000080, "Purple" to 0x800080)
            .map { (name, rgb) -> CssColor(name, "#%06X".format(rgb), rgb) }
}
