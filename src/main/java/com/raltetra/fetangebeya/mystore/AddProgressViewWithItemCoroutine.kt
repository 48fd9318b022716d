/*
 * Adds the view held by viewRef to the activity's progressContainer during construction, since
 * init calls run. addView rejects a view that already has a parent.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.LinearLayout
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetangebeya.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AddProgressViewWithItemCoroutine(
    scope: CoroutineScope,
    private val viewRef: Ref.ObjectRef<View>,
    private val activity: NewPostActivity,
    private val item: NewItem,
) {

    init {
        run()
    }

    fun run() {
        activity.findViewById<LinearLayout>(R.id.progressContainer).addView(viewRef.element)
    }
}
