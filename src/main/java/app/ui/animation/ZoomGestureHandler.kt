/*
 * Adds pinch zoom, double-tap zoom, panning, flinging and swipe-to-dismiss to an ImageView by
 * listening to touches and layout changes on its container. Layout passes derive fitScale and
 * three rectangles. Gestures then change currentScale and imageRect, and applyMatrix turns those
 * into the view's image matrix after each touch event or animation frame. While zoomed, drags and
 * flings move imageRect inside the view. At fit scale, a vertical drag moves the view itself,
 * fades the container background and reports to DismissCallback. The views are held weakly, so
 * steps that need them mostly do nothing once release has cleared the references.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Construction takes over the container's touch handling and resets the image view to matrix
 * scaling. Sizes stay zero until onLayoutChange runs, so gestures have no visible effect before
 * the first layout pass.
 */
class ZoomGestureHandler(
    imageView: ImageView, container: ViewGroup
) : View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Pinch handling: it multiplies currentScale by each frame's factor and keeps the focus point
     * under the fingers via applyScale.
     */
    val scaleListener: ScaleGestureDetector.OnScaleGestureListener
    /**
     * Handles single-finger scroll, fling and double tap, which feed panning, zoom toggling and
     * swipe dismissal.
     */
    val gestureListener: GestureDetector.OnGestureListener
    /**
     * Nullable, and fed in onTouch through safe calls.
     */
    var scaleDetector: ScaleGestureDetector?
    var gestureDetector: GestureDetector?
    var verticalDismissEnabled: Boolean = true
    /**
     * When true, pinch scaling and restoreBounds do nothing.
     */
    @JvmField var isGestureLocked: Boolean = false
    /**
     * Weak references, so a handler that outlives its screen does not keep the views alive.
     * release clears both.
     */
    var imageViewRef: WeakReference<ImageView>
    var containerRef: WeakReference<ViewGroup>
    @JvmField var callback: DismissCallback? = null
    /**
     * Set when a dismiss fling starts. From then on, onTouch ignores events and no second dismiss
     * fling runs.
     */
    @JvmField var isDismissing: Boolean = false
    /**
     * True while a double-tap zoom, fling or fit-scale animation runs. It blocks pinch, new
     * double-tap zooms and restoreBounds, so those cannot fight the animation over imageRect.
     */
    @JvmField var isAnimatingScale: Boolean = false
    /**
     * Holds the latest fling animator so that ACTION_DOWN can stop a running fling. The other
     * animators are not stored here.
     */
    var animator: Animator = ValueAnimator()
    var swipeEnabled: Boolean = true
    var swipeRestoreDuration: Long = 250L
    var dismissDuration: Long = 250L
    var restoreDuration: Long = 375L
    var flingDuration: Long = 250L
    var zoomDuration: Long = 375L
    var boundsDuration: Long = 250L
    var restoreInterpolator: Interpolator = DECELERATE_INTERPOLATOR
    var dismissInterpolator: Interpolator = DECELERATE_INTERPOLATOR
    var flingInterpolator: Interpolator = DECELERATE_INTERPOLATOR
    var zoomInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    var restoreScaleInterpolator: Interpolator = DECELERATE_INTERPOLATOR
    var boundsInterpolator: Interpolator = DECELERATE_INTERPOLATOR
    /**
     * Factor applied to vertical finger movement while dragging the view at fit scale.
     */
    var dragMultiplier = 1.0f
    /**
     * Fling speed in pixels per second that a fit-scale fling must reach to dismiss.
     */
    var minFlingVelocity = 1500f
    var baseDpi = 96
    val scroller: OverScroller
    var verticalPanEnabled: Boolean = true
    var horizontalPanEnabled: Boolean = true
    /**
     * Intrinsic size of the image in pixels, read from the bitmap or drawable on layout. It stays
     * 0 until a drawable is present.
     */
    var imageWidth: Float = 0f
    var imageHeight: Float = 0f
    /**
     * containerRect is the view's padded content box. imageRect is where the scaled image is
     * drawn, in view coordinates. visibleRect is the intersection of the two, taken with the image
     * centred, and panning keeps the image covering it.
     */
    var containerRect = RectF()
    var imageRect = RectF()
    var visibleRect = RectF()
    /**
     * Scale at which the whole image fits the content box.
     */
    @JvmField var fitScale = 1f
    /**
     * The view's y at the last layout, used as the rest position for drag distance.
     */
    var baseY: Float = 0f
    var maxScaleFactor = 5.0f
    /**
     * Set to fitScale * maxScaleFactor on layout and used as the upper cap for pinch.
     */
    var maxScale: Float = 1f
    var currentScale = 1f
    /**
     * Share of maxScaleFactor a double tap zooms to. For example, with fitScale 2, factor 5 and
     * ratio 0.5, the zoom goes to 5.
     */
    var doubleTapZoomRatio: Float = 0.5f

    /**
     * Container bounds from the last layout pass. They give the target translations and the
     * drag-progress height.
     */
    var viewRect: Rect = Rect()

    /**
     * Reused on every applyMatrix call and assigned to the view each time.
     */
    var imageMatrix: Matrix = Matrix()
    /**
     * How far a fit-scale drag must move before release dismisses instead of restoring.
     */
    var dismissDistance: Float = 0f

    companion object {
        /**
         * One shared instance serves as the default for several interpolators.
         */
        val DECELERATE_INTERPOLATOR: DecelerateInterpolator = DecelerateInterpolator()
    }

    /**
     * Receives drag-to-dismiss events. onStart fires when a swipe moves the view away from baseY.
     * onViewTranslate fires on each drag step with the 0 to 1 progress. onDismiss is called
     * directly when a drag past dismissDistance ends with vertical dismiss off.
     */
    interface DismissCallback {
        fun onStart(
            view: ImageView
        )

        fun onRestore(
            view: ImageView
        )

        fun onDismiss(
            view: ImageView
        )

        fun onViewTranslate(
            view: ImageView,
            amount: Float
        )
    }

    init {
        this.imageViewRef = WeakReference(imageView)
        this.containerRef = WeakReference(container)
        scroller = OverScroller(container.context)
        // Touching background.alpha requires the container to have a background. A null one throws
        // here.
        container.background.alpha = 255
        container.setOnTouchListener(this)
        container.addOnLayoutChangeListener(this)
        scaleListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleBegin(
                detector: ScaleGestureDetector
            ): Boolean {
                return true
            }

            override fun onScale(
                detector: ScaleGestureDetector
            ): Boolean {
                // Pinching is refused while the view is dragged off its rest position, while
                // locked, or while an animation runs. Returning false keeps the detector's factor
                // accumulating.
                if (getDragDistance() > 0.0f || isGestureLocked || this@ZoomGestureHandler.isAnimatingScale) {
                    return false
                }
                var scale = detector.scaleFactor
                val focusX = detector.focusX
                val focusY = detector.focusY
                if (detector.scaleFactor == 1.0f) {
                    return true
                }
                // There is no lower cap, so scale can drop below fitScale. ACTION_UP then animates
                // back with animateToFitScale(true). applyMatrix is left to onTouch, which calls
                // it after each event.
                scale = currentScale * scale
                applyScale(
                    scale.coerceAtMost(this@ZoomGestureHandler.maxScale),
                    focusX,
                    focusY
                )
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
            }
        }
        scaleDetector = ScaleGestureDetector(container.context, scaleListener)
        gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(
                event: MotionEvent
            ): Boolean {
                return true
            }

            override fun onDoubleTap(
                event: MotionEvent?
            ): Boolean {
                if (event == null) return false
                val view: ImageView
                if (this@ZoomGestureHandler.isAnimatingScale) {
                    return true
                }
                // Toggle: if zoomed in at all, go back to fit. Otherwise zoom to fitScale *
                // maxScaleFactor * doubleTapZoomRatio about the tap point.
                if (currentScale > this@ZoomGestureHandler.fitScale) {
                    this@ZoomGestureHandler.animateToFitScale(false)
                } else {
                    view =
                        this@ZoomGestureHandler.imageViewRef.get() ?: return true
                    var start = currentScale
                    val end: Float =
                        this@ZoomGestureHandler.fitScale * maxScaleFactor * doubleTapZoomRatio
                    val focusX = event.x
                    val focusY = event.y

                    val valueAnimator = ValueAnimator.ofFloat(start, end)
                    valueAnimator.setDuration(
                        this@ZoomGestureHandler.zoomDuration
                    )
                    valueAnimator.setInterpolator(
                        this@ZoomGestureHandler.zoomInterpolator
                    )
                    valueAnimator.addUpdateListener(
                        ValueAnimator.AnimatorUpdateListener {
                            val scale = it.animatedValue as Float
                            this@ZoomGestureHandler.applyScale(
                                scale,
                                focusX,
                                focusY
                            )
                            // Each frame applies the matrix itself, because animation frames
                            // arrive outside onTouch.
                            this@ZoomGestureHandler.applyMatrix()
                            view.invalidate()
                        })

                    valueAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(
                            animation: Animator
                        ) {
                            super.onAnimationStart(animation)
                            this@ZoomGestureHandler.isAnimatingScale =
                                true
                        }


                        override fun onAnimationEnd(
                            animation: Animator
                        ) {
                            super.onAnimationEnd(animation)
                            this@ZoomGestureHandler.isAnimatingScale = false
                            // The final snap runs only if the last frame actually reached end.
                            // applyScale stores each animated value in currentScale.
                            if (end == this@ZoomGestureHandler.currentScale) {
                                this@ZoomGestureHandler.currentScale = end
                                // applyScale at the reached scale keeps the image where the zoom
                                // about the tap put it; updateBounds alone would recentre it.
                                this@ZoomGestureHandler.applyScale(end, focusX, focusY)
                                this@ZoomGestureHandler.restoreBounds()
                                this@ZoomGestureHandler.applyMatrix()
                                view.postInvalidate()
                            }
                        }
                    })
                    valueAnimator.start()

                }
                return true
            }

            // distanceX and distanceY are previous minus current position, so they are negated to
            // move with the finger.
            override fun onScroll(
                event: MotionEvent?,
                event2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                val view: ImageView
                if (event2?.pointerCount == 1) {
                    // Zoomed: pan imageRect on each axis where the scaled image is at least as
                    // large as the content box. restoreBounds on release pulls back any overshoot.
                    if (currentScale > fitScale) {
                        val dx = if (horizontalPanEnabled) -distanceX else 0.0f
                        val dy = if (verticalPanEnabled) -distanceY else 0.0f
                        imageRect.offset(dx, dy)
                        applyMatrix()
                    } else if (swipeEnabled) {
                        // At exactly fit scale a vertical drag moves the whole view instead of
                        // panning.
                        if (currentScale == fitScale) {
                            view = imageViewRef.get() ?: return true

                            // While dragStartY is still NaN, the scroll event only records it and
                            // moves nothing.
                            if (dragStartY.isNaN()) dragStartY = distanceY
                            else {
                                // A drag that begins at the rest position reports onStart before
                                // the first move.
                                if (view.y == baseY) {
                                    callback?.onStart(view)
                                }
                                view.y -= distanceY * dragMultiplier
                                // Progress feeds both the background fade and the callback. For
                                // example, a 500 px drag in a 2000 px container gives 0.25, and
                                // alpha becomes 191.
                                val dragProgress = getDragProgress()
                                setBackgroundAlpha(dragProgress)
                                callback?.onViewTranslate(view, dragProgress)
                            }
                        }
                    }
                }
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (e1 != null) {
                    if (currentScale > fitScale) {
                        val view =
                            imageViewRef.get() ?: return true
                        // Velocity is divided by scale, so the same flick moves a deeply zoomed
                        // image less.
                        val velX = velocityX / currentScale
                        val velY = velocityY / currentScale
                        if (velX != 0.0f || velY != 0.0f) {
                            val clampedVelX = if (velX > 8000.0f) 8000.0f else velX
                            val clampedVelY = if (velY > 8000.0f) 8000.0f else velY
                            val left = imageRect.left
                            val top = imageRect.top
                            scroller.forceFinished(true)
                            // The scroller only computes the landing spot. The bounds allow left
                            // from visibleRect.right - width up to visibleRect.left, and the same
                            // vertically. For example, a visible span of 0 to 1000 with a 3000 px
                            // wide image allows left from -2000 to 0.
                            scroller.fling(
                                left.roundToInt(),
                                top.roundToInt(),
                                clampedVelX.roundToInt(), clampedVelY.roundToInt(),
                                (visibleRect.right - imageRect.width()).roundToInt(),
                                visibleRect.left.roundToInt(),
                                (visibleRect.bottom - imageRect.height()).roundToInt(),
                                visibleRect.top.roundToInt()
                            )
                            ViewCompat.postInvalidateOnAnimation(view)
                            // The landing spot is reached by this animator's 0 to 1 fraction
                            // rather than by stepping the scroller, so flingDuration and
                            // flingInterpolator set the timing.
                            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                            valueAnimator.setDuration(flingDuration)
                            valueAnimator.setInterpolator(flingInterpolator)
                            val finalX = scroller.finalX.toFloat()
                            val finalY = scroller.finalY.toFloat()
                            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                                val fraction = it.animatedValue as Float
                                imageRect.offsetTo(
                                    interpolate(
                                        fraction, left, finalX
                                    ),
                                    interpolate(
                                        fraction, top, finalY
                                    )
                                )
                                applyMatrix()
                                view.invalidate()
                            })

                            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(
                                    animation: Animator
                                ) {
                                    super.onAnimationStart(animation)
                                    this@ZoomGestureHandler.isAnimatingScale =
                                        true
                                }

                                override fun onAnimationEnd(
                                    animation: Animator
                                ) {
                                    super.onAnimationEnd(animation)
                                    this@ZoomGestureHandler.isAnimatingScale = false
                                    // The fling flag is cleared before restoreBounds, which would
                                    // otherwise return early.
                                    this@ZoomGestureHandler.restoreBounds()
                                    view.postInvalidate()
                                }
                            })
                            animator = valueAnimator
                            animator.start()
                        } else return true
                    } else {
                        // At fit or lower scale, a fast vertical fling dismisses the view in the
                        // fling's direction.
                        if (!verticalDismissEnabled || isDismissing) return true
                        if (abs(velocityY) < minFlingVelocity) return true
                        val view =
                            imageViewRef.get() ?: return true
                        isDismissing = true
                        // The target moves the view one full view height past the container top,
                        // below or above. For example, with a top of 0 and a height of 2000, the
                        // target is 2000 or -2000.
                        val end: Int = if (velocityY > 0.0f) {
                            viewRect.top + view.height - view.top
                        } else {
                            viewRect.top - view.height - view.top
                        }
                        view.animate().setDuration(
                            dismissDuration
                        ).setInterpolator(dismissInterpolator).translationY(end.toFloat())
                            .setUpdateListener(
                                ImageTranslateUpdateListener(
                                    view,
                                    this@ZoomGestureHandler,
                                    view
                                )
                            ).setListener(
                                DismissEndAnimatorListener(
                                    this@ZoomGestureHandler,
                                    velocityY,
                                    view
                                )
                            )
                    }

                }
                return true
            }
        }
        // The value computed below from baseDpi is not stored.
        gestureDetector = GestureDetector(container.context, gestureListener)
        val resources = container.resources
        val f = baseDpi.toFloat()
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, f, resources.displayMetrics
        )
        // MATRIX scale type is needed for the imageMatrix set by applyMatrix to take effect. The
        // reset also clears any earlier translation and view animation.
        imageView.imageMatrix = null
        imageView.y = 0.0f
        imageView.animate().cancel()
        imageView.scaleType = ImageView.ScaleType.MATRIX

    }

    /**
     * Rescales about a focus point. updateBounds recentres imageRect at the new scale, and the
     * offset then puts the image point under the focus back where it was. For example, old rect 0
     * to 100, new rect -50 to 150, focus 25: the mapped point is 0, so the rect shifts by 25 to
     * -25 to 175, and fraction 0.25 is again at 25.
     */
    fun applyScale(scale: Float, focusX: Float, focusY: Float) {
        currentScale = scale
        val oldRect = RectF(imageRect)
        updateBounds()

        val newRect = imageRect

        // The focus is clamped into the new visibleRect, so a focus outside the image anchors at
        // its nearest edge.
        val offsetX = clamp(visibleRect.left, focusX, visibleRect.right)
        val offsetY = clamp(visibleRect.top, focusY, visibleRect.bottom)

        val mapX = getRange(offsetX, oldRect.left, oldRect.right, newRect.left, newRect.right)
        val mapY = getRange(offsetY, oldRect.top, oldRect.bottom, newRect.top, newRect.bottom)
        imageRect.offset(offsetX - mapX,offsetY- mapY)
    }

    /**
     * Maps start linearly from startFrom..startTo onto endFrom..endTo. A zero-width source range
     * returns 0 rather than dividing by zero.
     */
    fun getRange(
        start: Float, startFrom: Float, startTo: Float, endFrom: Float, endTo: Float
    ): Float {
        val range = startTo - startFrom
        if (range == 0.0f) {
            return 0.0f
        }
        return (endTo - endFrom) * (start - startFrom) / range + endFrom
    }

    fun interpolate(linear: Float, startFrom: Float, startTo: Float): Float {
        return (startTo - startFrom) * linear + startFrom
    }

    fun clamp(lowerBound: Float, value: Float, upperBound: Float): Float {
        return Math.max(Math.min(value, upperBound), lowerBound)
    }

    /**
     * Moves imageRect so it leaves no gap inside visibleRect. Each side with a gap adds its
     * shortfall; for example, visibleRect.left 0 and imageRect.left 30 give x -30. When no gap
     * exists, nothing changes.
     */
    fun restoreBounds(animated: Boolean = false) {
        val view = imageViewRef.get() ?: return

        if (isGestureLocked || isAnimatingScale) {
            return
        }
        val pointF = PointF()
        if (visibleRect.left < imageRect.left) {
            pointF.x = pointF.x + (visibleRect.left - imageRect.left)
        }
        if (visibleRect.top < imageRect.top) {
            pointF.y = pointF.y + (visibleRect.top - imageRect.top)
        }
        if (visibleRect.right > imageRect.right) {
            pointF.x = pointF.x + (visibleRect.right - imageRect.right)
        }
        if (visibleRect.bottom > imageRect.bottom) {
            pointF.y = pointF.y + (visibleRect.bottom - imageRect.bottom)
        }
        // The early return also avoids starting an animator when nothing is out of bounds.
        if (pointF.equals(0f, 0f)) return

        // In the animated path, axes that cannot pan snap at once and only the rest is animated.
        // This animator is not stored, so ACTION_DOWN does not cancel it.
        if (animated) {
            if (!verticalPanEnabled) {
                imageRect.offset(0.0f, pointF.y)
                pointF.y = 0.0f
            }
            if (!horizontalPanEnabled) {
                imageRect.offset(pointF.x, 0.0f)
                pointF.x = 0.0f
            }
            val from = RectF(imageRect)
            val to = RectF(imageRect)
            to.offset(pointF.x, pointF.y)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.setDuration(boundsDuration)
            animator.setInterpolator(boundsInterpolator)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val fraction = animation.animatedValue as Float
                    val x = interpolate(fraction, from.left, to.left)
                    val y = interpolate(fraction, from.top, to.top)
                    imageRect.offsetTo(x, y)
                    ViewCompat.postInvalidateOnAnimation(view)
                    applyMatrix()
                }
            })
            animator.start()
        } else {
            imageRect.offset(pointF.x, pointF.y)
        }

    }

    /**
     * Recomputes all three rectangles from the view's padding and the current scale. imageRect is
     * re-centred, which drops any pan offset; callers that need a position set it afterwards.
     */
    fun updateBounds() {
        val view = imageViewRef.get() ?: return

        containerRect = RectF(
            view.paddingLeft.toFloat(),
            view.paddingTop.toFloat(),
            view.width.toFloat() - view.paddingRight,
            view.height.toFloat() - view.paddingBottom
        )

        imageRect = RectF(
            containerRect.centerX() - imageWidth * currentScale * 0.5f,
            containerRect.centerY() - imageHeight * currentScale * 0.5f,
            imageWidth * currentScale * 0.5f + containerRect.centerX(),
            imageHeight * currentScale * 0.5f + containerRect.centerY()
        )

        visibleRect = RectF(
            max(containerRect.left, imageRect.left),
            max(containerRect.top, imageRect.top),
            min(containerRect.right, imageRect.right),
            min(containerRect.bottom, imageRect.bottom)
        )
        horizontalPanEnabled = true
        verticalPanEnabled = true
        // Panning is switched off on an axis where the scaled image is smaller than the content
        // box. Equal size still counts as pannable.
        if (imageRect.width() < containerRect.width()) horizontalPanEnabled = false
        if (imageRect.height() < containerRect.height()) verticalPanEnabled = false

    }

    /**
     * The matrix moves the image centre to the origin, scales it, then moves it to imageRect's
     * centre. With imageRect sized imageWidth * currentScale, the drawn image fills imageRect
     * exactly.
     */
    fun applyMatrix() {
        val view = imageViewRef.get() ?: return
        imageMatrix.reset()
        imageMatrix.postTranslate(-imageWidth / 2.0f, -imageHeight / 2.0f)
        imageMatrix.postScale(currentScale, currentScale)
        imageMatrix.postTranslate(imageRect.centerX(), imageRect.centerY())
        view.imageMatrix = imageMatrix
    }

    /**
     * The flag only picks timing: restore settings after a pinch below fit, zoom settings for a
     * double tap. Each frame recentres through updateBounds, then places the image at the
     * interpolated left and top.
     */
    fun animateToFitScale(animated: Boolean) {
        val view = imageViewRef.get() ?: return
        val from = currentScale
        val to = fitScale

        val fromLeft = imageRect.left
        val fromTop = imageRect.top
        val toLeft = containerRect.centerX() - imageWidth * fitScale * 0.5f
        val toTop = containerRect.centerY() - imageHeight * fitScale * 0.5f

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(if(animated) restoreDuration else zoomDuration)
        animator.setInterpolator(if(animated) restoreScaleInterpolator else zoomInterpolator)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val fraction = animation.animatedValue as Float
                currentScale = interpolate(fraction, from, to)
                val x = interpolate(fraction, fromLeft, toLeft)
                val y = interpolate(fraction, fromTop, toTop)
                updateBounds()
                imageRect.offsetTo(x,y)
                // Sets isAnimatingScale at animation start, which makes this restoreBounds call
                // return early during frames. The end listener does the final correction.
                restoreBounds()
                ViewCompat.postInvalidateOnAnimation(view)
                applyMatrix()
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimatingScale = false
                // The comparison fails only if fitScale changed during the animation, for example
                // through a layout pass, and then the final snap is skipped.
                if (to == fitScale) {
                    currentScale = fitScale
                    updateBounds()
                    restoreBounds()
                    view.postInvalidate()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimatingScale = false
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimatingScale = true
            }
        })
        animator.start()

    }

    /**
     * Distance of the view from its rest position. Without a view, it falls back to the distance
     * of 0 from baseY.
     */
    fun getDragDistance(): Float {
        val view = imageViewRef.get() ?: return abs(0.0f - baseY)
        return abs(view.y - baseY)
    }
    /**
     * The listener sits on the container, so the bounds given are the container's and are kept in
     * viewRect.
     */
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val imageView = imageViewRef.get() ?: return
        val containerView = containerRef.get() ?: return
        viewRect.set(left, top, right, bottom)
        val drawable = imageView.drawable
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        // Scale and bounds are reset only once the view has a size and a drawable. Before that,
        // the earlier values remain.
        if (imageView.width != 0 && imageView.height != 0 && drawable != null) {
            imageWidth = (bitmap?.width ?: drawable.intrinsicWidth).toFloat()
            imageHeight = (bitmap?.height ?: drawable.intrinsicHeight).toFloat()
            val contentWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
            val contentHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
            // The smaller of the two fitting scales is picked. For example, a 1000x2000 content
            // box and a 500x500 image give 2000/1000 = 2 > 1, so fitScale is 1000/500 = 2 and
            // maxScale is 10.
            fitScale = if (contentHeight / contentWidth > imageHeight / imageWidth) {
                contentWidth / imageWidth
            } else {
                contentHeight / imageHeight
            }
            currentScale = fitScale
            maxScale = fitScale * maxScaleFactor
            updateBounds()
            restoreBounds()
            imageView.invalidate()
        }
        baseY = imageView.y
        if (verticalDismissEnabled) {
            // With vertical dismiss, the threshold is half the view height (1000 for a 2000 px
            // view). Otherwise it is a fixed 96 dp.
            dismissDistance = imageView.height * 0.5f
        } else {
            dismissDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 96f, imageView.context.resources.displayMetrics
            )
        }
        containerView.background.alpha = 255
        applyMatrix()
        imageView.postInvalidate()
    }

    /**
     * NaN marks that no fit-scale drag has been recorded yet. See onScroll.
     */
    var dragStartY = Float.NaN
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        val imageView: ImageView = imageViewRef.get() ?: return false
        val containerView: ViewGroup = containerRef.get() ?: return false
        // While the image is off fit scale, the parent may not intercept, so zooming and panning
        // are not taken over by a scrolling parent.
        containerView.parent.requestDisallowInterceptTouchEvent(currentScale != fitScale)
        if (!imageView.isEnabled) return false
        if (isDismissing) return false
        val scaleHandled = scaleDetector?.onTouchEvent(event)
        val belowFitScale = currentScale < fitScale
        // The gesture detector is fed only when the scale detector's result differs from its
        // in-progress state, and never below fit scale. So no scroll, fling or double tap is seen
        // while shrunk.
        if ((scaleHandled != scaleDetector?.isInProgress) && !belowFitScale) {
            gestureDetector?.onTouchEvent(event)
        }
        // The raw action is compared, so only primary-pointer up and down match here.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (currentScale == fitScale) {
                    if (!isDismissing && getDragDistance() > 0.0f && !isDismissing) {
                        // A drag released past dismissDistance either animates the view one height
                        // further in the drag direction or, with vertical dismiss off, dismisses
                        // and releases immediately.
                        if (getDragDistance() > dismissDistance) {
                            if (verticalDismissEnabled) {
                                val top: Int = if (imageView.y - baseY > 0.0f) {
                                    viewRect.top + imageView.height - imageView.top
                                } else {
                                    viewRect.top - imageView.height - imageView.top
                                }
                                imageView.animate().setDuration(
                                    dismissDuration
                                ).setInterpolator(AccelerateDecelerateInterpolator()).translationY(top.toFloat())
                                    .setUpdateListener(
                                        ImageTranslateUpdateListener(
                                            imageView,
                                            this,
                                            imageView
                                        )
                                    ).setListener(
                                        DismissAnimatorListener(
                                            this,
                                            imageView
                                        )
                                    )
                            } else {
                                callback?.onDismiss(imageView)
                                release()
                            }
                        } else {
                            // A shorter drag animates the view back to translation viewRect.top -
                            // top.
                            imageView.animate().setDuration(
                                swipeRestoreDuration
                            ).setInterpolator(restoreInterpolator).translationY((viewRect.top - imageView.top).toFloat())
                                .setUpdateListener(
                                    ImageTranslateUpdateListener(
                                        imageView, this, imageView
                                    )
                                ).setListener(
                                    RestoreAnimatorListener(
                                        this,
                                        imageView
                                    )
                                )
                        }
                    }
                } else if (currentScale > fitScale) {
                    restoreBounds(true)
                } else {
                    animateToFitScale(true)
                }
            }

            MotionEvent.ACTION_DOWN -> {
                // Only the stored fling animator is stopped, so a new touch halts a fling in
                // place.
                animator.cancel()
            }
        }
        // Runs for every handled event, so changes from the detectors above reach the view here.
        applyMatrix()
        imageView.postInvalidate()
        return true
    }

    /**
     * Drag distance as a fraction of the container height, clamped to 0 to 1.
     */
    fun getDragProgress(): Float {
        return clamp(0.0f, getDragDistance() / (viewRect.height() - 0.0f), 1.0f)
    }

    fun setBackgroundAlpha(progress: Float) {
        val containerView = containerRef.get() ?: return
        val alpha = ((1.0f - progress) * 255).roundToInt()
        // mutate keeps the alpha change from affecting other users of the same drawable. Progress
        // 0 is opaque and 1 is fully transparent.
        containerView.background.mutate().alpha = alpha
    }

    /**
     * Detaches both listeners and clears the weak references. Later calls find no views and mostly
     * do nothing.
     */
    fun release() {
        val containerView: ViewGroup? = containerRef.get()
        containerView?.setOnTouchListener(null)
        containerView?.removeOnLayoutChangeListener(this)
        imageViewRef.clear()
        containerRef.clear()
    }

}
