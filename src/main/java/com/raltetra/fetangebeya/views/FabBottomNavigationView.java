/*
 * A bottom navigation bar whose background is a Material shape drawable with a cradle cut into its
 * top edge for a floating action button. The constructor reads four dimensions from XML and builds
 * a BottomAppBarTopEdgeTreatment from them. It puts that treatment on the top edge of a
 * ShapeAppearanceModel, wraps the model in a tinted MaterialShapeDrawable and sets that drawable
 * as the background. transform then animates the drawable's interpolation, with the listeners
 * given both this bar and the button.
 */
package com.raltetra.fetangebeya.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.raltetra.fetangebeya.R;
import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.ui.animation.FabHideAnimatorListener;
import app.ui.animation.FabUpdateListener;

@SuppressLint("RestrictedApi")
public final class FabBottomNavigationView extends BottomNavigationView {
   public BottomAppBarTopEdgeTreatment cradleEdgeTreatment;
   public float cradleTopInset;
   public float fabCradleMargin;
   public float fabCradleRoundedCornerRadius;
   public float cradleVerticalOffset;
   public MaterialShapeDrawable shapeDrawable;

   public final float getCradleVerticalOffset() {
      return this.cradleVerticalOffset;
   }

   public final void setFabCradleRoundedCornerRadius(float fabCradleRoundedCornerRadius) {
      // Like the other cradle setters, this only updates the field; the edge treatment built in
      // the constructor keeps its original value, so the shape does not change.
      this.fabCradleRoundedCornerRadius = fabCradleRoundedCornerRadius;
   }

   public final void setCradleVerticalOffset(float cradleVerticalOffset) {
      this.cradleVerticalOffset = cradleVerticalOffset;
   }

   public final void setFabCradleMargin(float fabCradleMargin) {
      this.fabCradleMargin = fabCradleMargin;
   }

   public final float getFabCradleRoundedCornerRadius() {
      return this.fabCradleRoundedCornerRadius;
   }

   public final float getFabCradleMargin() {
      return this.fabCradleMargin;
   }

   public FabBottomNavigationView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FabBottomNavigationView, 0, 0);
      // Indices are positions in the R.styleable.FabBottomNavigationView array, so reordering the
      // attributes there changes which value lands in which field; any missing attribute gives 0.
      this.cradleTopInset = attributes.getDimension(3, 0.0F);
      this.fabCradleMargin = attributes.getDimension(1, 0.0F);
      this.fabCradleRoundedCornerRadius = attributes.getDimension(2, 0.0F);
      this.cradleVerticalOffset = attributes.getDimension(0, 0.0F);
      attributes.recycle();
      // The arguments are margin, corner radius and vertical offset, in the order the constructor
      // takes them.
      BottomAppBarTopEdgeTreatment edgeTreatment = new BottomAppBarTopEdgeTreatment(this.fabCradleMargin, this.fabCradleRoundedCornerRadius, this.cradleVerticalOffset);
      // cradleTopInset serves as the button diameter that sizes the cut.
      edgeTreatment.setFabDiameter(this.cradleTopInset);
      this.cradleEdgeTreatment = edgeTreatment;
      ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
      builder.setTopEdge(this.cradleEdgeTreatment);
      ShapeAppearanceModel shapeAppearanceModel = builder.build();

      MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeAppearanceModel);
      drawable.setTint(ContextCompat.getColor(context, R.color.bottom_nav_background));
      // Fills and strokes the whole shape, cradle included, in the bottom_nav_background colour.
      drawable.setPaintStyle(Paint.Style.FILL_AND_STROKE);
      this.shapeDrawable = drawable;

      this.setBackground(this.shapeDrawable);
   }

   /**
    * Opens the cradle under the button (the edge's interpolation runs up to 1) and shows the
    * button when the cradle is open.
    */
   public final void transform(FloatingActionButton fab) {
      // Starts from the drawable's current interpolation, so a bar that is already fully open runs
      // from 1 to 1; the default animator duration applies.
      ValueAnimator animator = ValueAnimator.ofFloat(this.shapeDrawable.getInterpolation(), 1.0F);
      animator.addUpdateListener(new FabUpdateListener(this, fab));
      animator.addListener(new FabHideAnimatorListener(this, fab));
      animator.start();
   }
}
