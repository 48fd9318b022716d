package app.ui.animation

import android.animation.ValueAnimator
import android.widget.ImageView

/** Passes each animated value to the owner's scale about the focus, then redraws. */
class ScaleAnimatorListener(
    val owner: ZoomGestureHandler,
    val focusX: Float,
    val focusY: Float,
    val imageView: ImageView,
    throwaway: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; any other type makes this cast throw.
        val scale = animation.animatedValue as Float
        owner.applyScale(scale, focusX, focusY)
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView)
        // The matrix is rebuilt after the scale changes, so each frame uses the new scale.
        owner.applyMatrix()
    }
}
