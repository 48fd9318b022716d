/*
 * A square view that draws a filled circle, then a background ring over maxAngle degrees, and on
 * top of it a progress arc whose sweep is maxAngle × progress / max. All three share arcBounds,
 * which onMeasure insets by the stroke width once the side length is fixed. The constructor reads
 * colours, angles, stroke width, the running flag and progress from XML. It then builds the three
 * paints and a repeating 1.5-second linear animator from 0 to 1 that calls
 * CircleBarUpdateListener. setRunning starts and cancels that animator, and the colour, max and
 * progress setters redraw the view themselves only while it is not running.
 */
package com.raltetra.fetangebeya.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.ui.animation.CircleBarUpdateListener;
import app.util.DensityUtils;

import androidx.core.content.ContextCompat;

import com.raltetra.fetangebeya.R;

public final class CircleBarView extends View {
   /**
    * Set to true early in the constructor but then replaced by the XML attribute, which defaults
    * to false.
    */
   public boolean running;
   public int progressColor;
   public int progressBgColor;
   public Paint progressPaint;
   public Paint progressBgPaint;
   public Paint circlePaint;
   public float strokeWidth;
   public float startAngle;
   public float sweepAngle;
   public float maxAngle;
   public float diffAngle;
   public float max;
   public float progress;
   public RectF arcBounds;
   /**
    * 40 dp converted to pixels in the constructor; it is the size used when the parent does not
    * fix one.
    */
   public int defaultSize;
   public ValueAnimator animator;

   /**
    * Resolves one side: EXACTLY takes the spec size as given, AT_MOST caps the default at the spec
    * size, any other mode uses the default.
    */
   public final int measureSize(int defaultSize, int measureSpec) {
      int result = 0;
      int specMode = MeasureSpec.getMode(measureSpec);
      int specSize = MeasureSpec.getSize(measureSpec);
      if(specMode == MeasureSpec.EXACTLY) {
         result = specSize;
      } else {
         result = defaultSize;
         if(specMode == MeasureSpec.AT_MOST) {
            // For example, at density 3 the default is 120 px; an AT_MOST limit of 100 gives 100,
            // and a limit of 200 gives 120.
            result = Math.min(defaultSize, specSize);
         }
      }

      return result;
   }

   public final void setOnAnimationListener(CircleBarView.AnimationListener l) {
   }

   public final void setProgressBgColor(int progressBgColor) {
      this.progressBgColor = progressBgColor;
      Paint paint = this.progressBgPaint;
      // The paint is created in the constructor, so the new colour takes effect on the next draw.
      paint.setColor(this.progressBgColor);
      if(!this.running) {
         this.invalidate();
      }

   }

   public final void setTextView(TextView textView) {
   }

   public final void setProgressColor(int progressColor) {
      this.progressColor = progressColor;
      Paint paint = this.progressPaint;
      paint.setColor(this.progressColor);
      if(!this.running) {
         this.invalidate();
      }

   }

   public final void setMax(float max) {
      this.max = max;
      // A max of 0 gives a zero sweep, so the division never runs on 0. Example: maxAngle 360,
      // progress 25 and max 100 give a 90° sweep.
      this.sweepAngle = max != 0.0F?this.maxAngle * (this.progress / max):0.0F;
      if(!this.running) {
         this.invalidate();
      }

   }

   public final float getDiffAngle() {
      return this.diffAngle;
   }

   public final void setProgress(float progress) {
      this.progress = progress;
      // Uses the current max; the constructor calls this with max already set to 100, so the XML
      // progress acts as a percentage.
      this.sweepAngle = this.max != 0.0F?this.maxAngle * (progress / this.max):0.0F;
      if(!this.running) {
         this.invalidate();
      }

   }

   public final void setDiffAngle(float diffAngle) {
      this.diffAngle = diffAngle;
   }

   public final void setRunning(boolean value) {
      // Acts only on a real change, so repeated calls with the same value neither restart nor
      // cancel the animator.
      if(running != value) {
         this.running = value;
         if(value) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.start();
         } else {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.cancel();
            this.startAngle *= 1.0F;
            // Redraws once so the stopped state is shown.
            this.invalidate();
         }

      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Restarts the animation on reattach only if the view is still running; onDetachedFromWindow
      // cancels it whatever the flag says, so no animation runs while the view is off the window.
      if(this.animator != null && this.running) {
         ValueAnimator valueAnimator = this.animator;
         valueAnimator.start();
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if(this.animator != null) {
         ValueAnimator valueAnimator = this.animator;
         valueAnimator.cancel();
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      RectF bounds = this.arcBounds;
      float centerX = bounds.centerX();
      bounds = this.arcBounds;
      float centerY = bounds.centerY();
      bounds = this.arcBounds;
      // Half the bounds width puts the circle's edge on the centre line of both arcs, so the
      // circle fills the inside of the ring.
      float radius = bounds.width() / 2.0F;
      Paint fillPaint = this.circlePaint;
      canvas.drawCircle(centerX, centerY, radius, fillPaint);
      bounds = this.arcBounds;
      float angle = this.startAngle;
      float sweep = this.maxAngle;
      Paint arcPaint = this.progressBgPaint;
      // The background ring always covers the full maxAngle; the progress arc is drawn afterwards
      // so it lies on top of the ring.
      canvas.drawArc(bounds, angle, sweep, false, arcPaint);
      bounds = this.arcBounds;
      angle = this.startAngle;
      sweep = this.sweepAngle;
      arcPaint = this.progressPaint;
      canvas.drawArc(bounds, angle, sweep, false, arcPaint);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int measuredHeight = this.measureSize(this.defaultSize, heightMeasureSpec);
      // The smaller of the two resolved sides is used for both, which keeps the view square.
      int size = Math.min(this.measureSize(this.defaultSize, widthMeasureSpec), measuredHeight);
      this.setMeasuredDimension(size, size);
      float sizeF = (float)size;
      // Bounds update only when both insets fit; otherwise they keep their previous value, which
      // stays empty until a large enough pass. Example: size 120 and stroke 5.4 give bounds from
      // 5.4 to 114.6.
      if(sizeF >= 2 * this.strokeWidth) {
         RectF bounds = this.arcBounds;
         float inset = this.strokeWidth;
         bounds.set(inset, inset, sizeF - inset, sizeF - inset);
      }

   }

   public CircleBarView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.running = true;
      // In Canvas angles 0° points right and angles grow clockwise, so 90° starts the arcs at the
      // bottom of the circle.
      this.startAngle = 90.0F;
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
      this.progressColor = attributes.getColor(R.styleable.CircleBarView_circleBarProgressColor, ContextCompat.getColor(this.getContext(), R.color.colorText));
      this.progressBgColor = attributes.getColor(R.styleable.CircleBarView_circleBarBgColor, Color.parseColor("#37ffffff"));
      this.startAngle = attributes.getFloat(R.styleable.CircleBarView_circleBarStartAngle, this.startAngle);
      this.maxAngle = attributes.getFloat(R.styleable.CircleBarView_circleBarMaxAngle, 360.0F);
      Resources resources = context.getResources();
      // Defaults to 1.8 dp when the attribute is missing.
      this.strokeWidth = attributes.getDimension(R.styleable.CircleBarView_circleBarStrokeWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8F, resources.getDisplayMetrics()));
      this.running = attributes.getBoolean(R.styleable.CircleBarView_circleBarRunning, false);
      this.progress = attributes.getFloat(R.styleable.CircleBarView_circleBarProgress, 0.0F);
      attributes.recycle();
      // Set after the attributes are read, so max is always 100 at first; setProgress on the next
      // line needs maxAngle, which is already read.
      this.max = 100.0F;
      this.setProgress(this.progress);
      Resources sizeResources = context.getResources();
      this.defaultSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, sizeResources.getDisplayMetrics());
      this.arcBounds = new RectF();
      // The flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.progressPaint = new Paint(1);
      Paint paint = this.progressPaint;
      paint.setStyle(Paint.Style.STROKE);
      paint = this.progressPaint;
      paint.setColor(this.progressColor);
      paint = this.progressPaint;
      paint.setAntiAlias(true);
      paint = this.progressPaint;
      paint.setStrokeWidth(this.strokeWidth);
      paint = this.progressPaint;
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.progressBgPaint = new Paint(1);
      paint = this.progressBgPaint;
      paint.setStyle(Paint.Style.STROKE);
      paint = this.progressBgPaint;
      paint.setColor(this.progressBgColor);
      paint = this.progressBgPaint;
      paint.setAntiAlias(true);
      paint = this.progressBgPaint;
      // The background ring is 3 dp thicker than the progress arc, so it shows on both sides of
      // it.
      paint.setStrokeWidth(this.strokeWidth + DensityUtils.dpToPx(3.0F, context));
      paint = this.progressBgPaint;
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.circlePaint = new Paint(1);
      paint = this.circlePaint;
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint = this.circlePaint;
      // fill colour is the background colour lightened by 30%
      int bgColor = this.progressBgColor;
      int alpha = Color.alpha(bgColor);
      int red = Color.red(bgColor);
      int green = Color.green(bgColor);
      int blue = Color.blue(bgColor);
      // Each channel is scaled by 1.3 and capped at 255: 100 becomes 130, while 200 would give 260
      // and is capped. Alpha is kept as it is.
      red = (int)((float)red * 1.3F);
      if(red > 255) {
         red = 255;
      }

      green = (int)((float)green * 1.3F);
      if(green > 255) {
         green = 255;
      }

      blue = (int)((float)blue * 1.3F);
      if(blue > 255) {
         blue = 255;
      }

      paint.setColor(Color.argb(alpha, red, green, blue));
      // Runs 0 to 1 every 1.5 s at an even rate; a repeat count of -1 means it repeats forever
      // until cancelled.
      this.animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      ValueAnimator valueAnimator = this.animator;
      if(valueAnimator != null) {
         valueAnimator.setDuration(1500L);
      }

      valueAnimator = this.animator;
      if(valueAnimator != null) {
         valueAnimator.setInterpolator(new LinearInterpolator());
      }

      valueAnimator = this.animator;
      if(valueAnimator != null) {
         valueAnimator.setRepeatCount(-1);
      }

      valueAnimator = this.animator;
      if(valueAnimator != null) {
         // The listener receives this view; what it changes on each frame is decided in
         // CircleBarUpdateListener.
         valueAnimator.addUpdateListener(new CircleBarUpdateListener(this));
      }

   }

   public interface AnimationListener {
   }
}
