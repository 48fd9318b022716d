/*
 * During construction, drops the URI from savedList, then marks the row in viewRef finished by
 * showing its check mark and stopping the indeterminate bar.
 */
package com.raltetra.fetangebeya.mystore

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.create.NewItem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RemoveUploadedImageCoroutine(
    scope: CoroutineScope,
    private val uri: Uri,
    private val viewRef: Ref.ObjectRef<View>,
    private val savedList: MutableList<Uri>,
    private val item: NewItem,
) {

    init {
        run()
    }

    fun run() {
        // remove takes out only the first equal entry; a URI not in the list leaves it unchanged.
        savedList.remove(uri)
        viewRef.element.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
        viewRef.element.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
    }
}
