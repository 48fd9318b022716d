/*
 * A Google Maps view that, on a press, asks its parent to stop intercepting touch events and lifts
 * that request when the finger comes up, so a scrolling container does not take over map drags.
 */
package com.raltetra.fetangebeya.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

public final class FetanMapView extends MapView {
    public FetanMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    // Keeps the parent from intercepting touches while the map is being pressed.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Integer action = null;
        if (ev != null) {
            action = ev.getAction();
        }
        // Only the first pointer's down and the final up change the flag; moves and other actions
        // pass through unchanged. Every event still reaches the map through super.
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != null && action == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
