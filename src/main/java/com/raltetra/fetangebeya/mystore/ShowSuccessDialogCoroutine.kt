/*
 * Ends a successful upload during construction. It hides the progress panel, clears the activity's
 * uploading flag and opens a success dialog whose OK button finishes the activity through
 * FinishActivityAction.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.ScrollView
import com.raltetra.fetangebeya.R
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CoroutineScope

class ShowSuccessDialogCoroutine(
    scope: CoroutineScope,
    private val activity: NewPostActivity,
) {

    init {
        run()
    }

    fun run() {
        activity.findViewById<ScrollView>(R.id.progressView).visibility = View.GONE
        activity.uploading = false
        MaterialDialog(activity).show {
            title(text = "Success")
            icon(res = R.drawable.ic_baseline_done_24)
            message(res = R.string.new_post_uploaded)
            // With cancelling blocked, OK is the only way out, and it also closes the activity.
            cancelable(false)
            positiveButton(res = R.string.ok, click = FinishActivityAction())
        }
    }

    inner class FinishActivityAction : (MaterialDialog) -> Unit {
        override fun invoke(dialog: MaterialDialog) {
            activity.finish()
        }
    }
}
