package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.ProgressBar
import com.raltetra.fetangebeya.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class HideProgressCoroutine(
    scope: CoroutineScope,
    private val viewRef: Ref.ObjectRef<View>,
) {

    init {
        run()
    }

    /**
     * Runs on construction. The check mark gets show() and the bar leaves indeterminate mode.
     */
    fun run() {
        viewRef.element.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
        // Stops the endless animation, so the bar shows its set progress instead.
        viewRef.element.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
    }
}
