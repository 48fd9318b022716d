/*
 * Asks the parent not to intercept touches while this view is being touched and lifts the request
 * on ACTION_UP. Returning false leaves the event to the view.
 */
package com.raltetra.fetangebeya.mystore

import android.view.MotionEvent
import android.view.View

object TouchInterceptListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.apply {
            parent.requestDisallowInterceptTouchEvent(true)
            val action = event!!.action
            when (action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

}
