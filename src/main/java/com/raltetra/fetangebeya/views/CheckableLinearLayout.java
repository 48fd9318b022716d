/*
 * A frame layout that keeps one checked flag, flips it on each click, tells an optional listener
 * about every change and turns the flag into the platform's checked drawable state, so the
 * background drawable can draw the two states differently. The flag survives configuration
 * changes: onSaveInstanceState wraps the parent's state in SavedState, which writes the flag into
 * the parcel, and onRestoreInstanceState unwraps it and applies it through setChecked.
 * findCachedViewById keeps child lookups in a map so that repeated calls skip the view-tree
 * search.
 */
package com.raltetra.fetangebeya.views;

import com.raltetra.fetangebeya.R;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;

public final class CheckableLinearLayout extends FrameLayout implements Checkable {
   public boolean checked;
   public HashMap viewCache;
   public Function2<? super View, ? super Boolean, Unit> checkedChangeListener;
   public static final int[] checkedStateSet;


   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      // Asks for one extra slot so that the checked state merged below has room in the returned
      // array.
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if(this.checked) {
         mergeDrawableStates(drawableState, checkedStateSet);
      }

      return drawableState;
   }

   @Override
   public void onRestoreInstanceState(Parcelable state) {
      // Any state that onSaveInstanceState did not produce goes to the parent unchanged.
      if(!(state instanceof CheckableLinearLayout.SavedState)) {
         super.onRestoreInstanceState(state);
      } else {
         CheckableLinearLayout.SavedState savedState = (CheckableLinearLayout.SavedState)state;
         super.onRestoreInstanceState(savedState.getSuperState());
         // Applied through setChecked rather than by setting the field, so the listener hears the
         // restored value and the drawable state is rebuilt.
         this.setChecked(savedState.checked);
      }
   }

   @Override
   public Parcelable onSaveInstanceState() {
      Parcelable superState = super.onSaveInstanceState();
      CheckableLinearLayout.SavedState savedState = new CheckableLinearLayout.SavedState(superState);
      savedState.checked = this.checked;
      return savedState;
   }

   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // Ids are boxed to Integer keys. A view that was once found stays cached for the life of
      // this layout, even if it is later removed from the tree.
      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         // A null result is stored too, but get returns null for it as well, so ids that are not
         // found are searched again on each call.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void drawableStateChanged() {
      super.drawableStateChanged();
   }

   @Override
   public boolean isChecked() {
      return this.checked;
   }

   @Override
   public boolean performClick() {
      // The flag flips before super.performClick runs, so click listeners already see the new
      // state.
      this.toggle();
      return super.performClick();
   }

   @Override
   public void setChecked(boolean checked) {
      this.checked = checked;
      Function2<? super View, ? super Boolean, Unit> listener = this.checkedChangeListener;
      if(listener != null) {
         // Fires on every call, even when the value has not changed, and passes this layout
         // together with the new value.
         listener.invoke(this, Boolean.valueOf(checked));
      }

      // Makes the framework call onCreateDrawableState again, so the background picks up the new
      // checked state.
      this.refreshDrawableState();
   }

   public final void setOnCheckedChangeListener(Function2<? super View, ? super Boolean, Unit> l) {
      this.checkedChangeListener = l;
   }

   @Override
   public void toggle() {
      this.setChecked(!this.checked);
   }

   static {
      // The single state merged into the drawable state while the layout is checked.
      int[] stateSet = new int[]{android.R.attr.state_checked};
      checkedStateSet = stateSet;
   }

   public CheckableLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setBackgroundResource(R.drawable.checkable_background);
   }

   public static final class SavedState extends BaseSavedState {
      public boolean checked;

      @Override
      public void writeToParcel(Parcel out, int flags) {
         super.writeToParcel(out, flags);
         // Written as 1 or 0 after the parent's fields; the Parcel constructor reads it back in
         // the same order.
         out.writeInt(this.checked ? 1 : 0);
      }

      public SavedState(Parcelable parcel) {
         super(parcel);
      }

      public SavedState(Parcel in) {
         super(in);
         this.checked = in.readInt() != 0;
      }

      public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
         @Override
         public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
         }

         @Override
         public SavedState[] newArray(int size) {
            return new SavedState[size];
         }
      };
   }
}
