/*
 * On click, hides the preview container, blanks its imageIV and drops the activity's pending image
 * URI.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.ImageView
import com.raltetra.fetangebeya.R

class ClearImageClickListener(private val container: View, private val activity: NewPostActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        container.visibility = View.GONE
        container.findViewById<ImageView>(R.id.imageIV).setImageResource(0)
        activity.pendingImageUri = null
        // Called after the URI is cleared, so the refresh sees null.
        activity.refreshImagePreview()
    }
}
