package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.ProgressBar
import com.raltetra.fetangebeya.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResetProgressBarCoroutine(
    scope: CoroutineScope,
    private val viewRef: Ref.ObjectRef<View>,
) {

    init {
        run()
    }

    /**
     * Same steps as hiding progress: show() on the check mark, then a determinate bar.
     */
    fun run() {
        viewRef.element.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
        viewRef.element.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
    }
}
