/*
 * Reports a failed upload during construction. It clears the activity's uploading flag and opens a
 * dialog showing the exception's message. Retry calls submitNewItem again with the saved item and
 * lists, plus whatever itemRef holds at that moment; OK only dismisses.
 */
package com.raltetra.fetangebeya.mystore

import com.raltetra.fetangebeya.R
import android.net.Uri
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewVariant
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ShowUploadErrorCoroutine(
    scope: CoroutineScope,
    private val activity: NewPostActivity,
    private val error: Exception,
    private val itemRef: Ref.ObjectRef<NewItem>,
    private val savedItem: NewItem,
    private val savedParam: MutableList<Uri>,
    private val savedList: MutableList<NewVariant>,
    private val savedFile: MutableList<Uri>,
) {

    init {
        run()
    }

    fun run() {
        activity.uploading = false
        MaterialDialog(activity).show {
            title(text = "Upload Error")
            message(
                text = error.message
                    ?: "Unknown Error! probably an internet connection problem"
            )
            positiveButton(res = R.string.retry, click = RetryUploadAction())
            negativeButton(res = R.string.ok)
        }
    }

    inner class RetryUploadAction : (MaterialDialog) -> Unit {
        override fun invoke(dialog: MaterialDialog) {
            // itemRef.element is read at click time, not when the dialog was built, so a later
            // change to the ref is what gets resubmitted.
            activity.submitNewItem(savedItem, savedParam, savedList, savedFile, itemRef.element)
        }

    }

}
