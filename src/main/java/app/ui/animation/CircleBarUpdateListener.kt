/*
 * Turns each animator frame into a new start angle for the bar and redraws it.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.raltetra.fetangebeya.views.CircleBarView

class CircleBarUpdateListener(val view: CircleBarView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float; a value of 0.25 gives a start angle of 90.
        view.startAngle = (animation.animatedValue as Float) * 360
        view.invalidate()
    }
}
