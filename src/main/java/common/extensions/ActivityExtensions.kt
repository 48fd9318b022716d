@file:JvmName("ActivityExtensions")

package common.extensions

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent

/** Starts the activity of class cls, with the shared-element transition when transition is true. */
@JvmOverloads
fun Activity.launchActivity(cls: Class<*>, transition: Boolean = false) = launchActivity(Intent(this, cls), transition)

/** Starts intent, with the shared-element transition when transition is true. */
@JvmOverloads
fun Activity.launchActivity(intent: Intent, transition: Boolean = false) =
    startActivity(intent, if (transition) ActivityOptions.makeSceneTransitionAnimation(this).toBundle() else null)
