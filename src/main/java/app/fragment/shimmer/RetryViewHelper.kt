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
}
