package app.ui.animation

import android.animation.ValueAnimator
import com.raltetra.fetangebeya.views.FabBottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabAnimationCallback(val view: FabBottomNavigationView) : FloatingActionButton.a() {
    // Animates the navigation view's shape value from its current state down to 0.
    override fun a(fab: FloatingActionButton) {
        // Starting from the current value keeps the first frame from jumping.
        ValueAnimator.ofFloat(view.shapeDrawable.b.k, 0f).apply {
            // ofFloat always yields Float values, so this cast holds.
            addUpdateListener { view.shapeDrawable.s(it.animatedValue as Float) }
        }.start()
    }
}
