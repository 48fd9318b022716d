/*
 * Animates the handler's image rect from its start point to its end point and refreshes the matrix
 * on every frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.widget.ImageView

/** Moves the owner's image rect to the interpolated position on each frame, then redraws. */
class OffsetAnimatorListener(
    val owner: ZoomGestureHandler,
    val startX: Float,
    val endX: Float,
    val startY: Float,
    val endY: Float,
    val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator; any other value type throws ClassCastException.
        val fraction = animation.animatedValue as Float
        val currentX = owner.interpolate(fraction, startX, endX)
        val currentY = owner.interpolate(fraction, startY, endY)
        // offsetTo moves the rect's top-left corner and keeps its width and height.
        owner.imageRect.offsetTo(currentX, currentY)
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView)
        owner.applyMatrix()
    }
}
