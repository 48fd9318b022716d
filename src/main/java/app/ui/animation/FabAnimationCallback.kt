package app.ui.animation

import android.animation.ValueAnimator
import com.raltetra.fetangebeya.views.FabBottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabAnimationCallback(val view: FabBottomNavigationView) : FloatingActionButton.OnVisibilityChangedListener() {
    // Animates the navigation view's shape value from its current state down to 0.
    override fun onHidden(fab: FloatingActionButton) {
        // Starting from the current value keeps the first frame from jumping.
        ValueAnimator.ofFloat(view.shapeDrawable.interpolation, 0f).apply {
            // ofFloat always yields Float values, so this cast holds.
            addUpdateListener { view.shapeDrawable.setInterpolation(it.animatedValue as Float) }
        }.start()
    }
}
