/*
 * Constructing an instance appends the view held in viewRef to the activity's progressContainer
 * layout, because init calls run straight away.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.LinearLayout
import com.raltetra.fetangebeya.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AddProgressViewAgainCoroutine(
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
