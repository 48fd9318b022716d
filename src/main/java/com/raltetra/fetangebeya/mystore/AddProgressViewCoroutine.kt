/*
 * Creating one immediately adds viewRef's current view to the given NewPostActivity's
 * progressContainer LinearLayout; run does the work and init calls it.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.LinearLayout
import com.raltetra.fetangebeya.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AddProgressViewCoroutine(
    scope: CoroutineScope,
    private val activity: NewPostActivity,
    private val viewRef: Ref.ObjectRef<View>,
) {

    init {
        run()
    }

    fun run() {
        activity.findViewById<LinearLayout>(R.id.progressContainer).addView(viewRef.element)
    }
}
