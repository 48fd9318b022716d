/*
 * Feeds each float frame of a ValueAnimator into the interpolation of the navigation view's shape
 * drawable.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.raltetra.fetangebeya.views.FabBottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabUpdateListener(val view: FabBottomNavigationView, button: FloatingActionButton) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Float values, or the cast throws a ClassCastException.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) = view.shapeDrawable.setInterpolation(animator.animatedValue as Float)
}
