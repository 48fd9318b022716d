/*
 * A RecyclerView that shows or hides a separate empty view according to its adapter's item count.
 * setAdapter moves a single data observer from the old adapter to the new one, and each
 * notification from that observer calls updateEmptyView again, so the empty view follows inserts,
 * removals and full changes.
 */
package com.raltetra.fetangebeya.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
   public View emptyView;
   public RecyclerView.AdapterDataObserver observer;

   // Shows the empty view when there is no adapter or it has no items, hides it otherwise.
   public void updateEmptyView() {
      int goneVisibility = 0;
      boolean isEmpty = false;
      RecyclerView.Adapter adapter = this.getAdapter();
      boolean noItems;
      // Both a missing adapter and an adapter with zero items count as empty.
      if(adapter == null || adapter.getItemCount() == 0) {
         noItems = true;
      } else {
         noItems = false;
      }

      if(noItems) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      int visibility = 0;
      // Without an empty view this does nothing. setEmptyView does not refresh the view, so a
      // newly set empty view is updated only on the next adapter event or setAdapter call.
      if(this.emptyView != null) {
         View view = this.emptyView;
         if(!isEmpty) {
            // 8 is View.GONE; the starting value 0 is View.VISIBLE, which is used while the list
            // is empty.
            goneVisibility = 8;
            visibility = goneVisibility;
         }

         view.setVisibility(visibility);
      }

   }

   @Override
   public void setAdapter(RecyclerView.Adapter adapter) {
      RecyclerView.Adapter oldAdapter = this.getAdapter();
      if(oldAdapter != null) {
         // Detaching from the old adapter stops its later changes from reaching this view.
         oldAdapter.unregisterAdapterDataObserver(observer);
      }

      super.setAdapter(adapter);
      // Setting a null adapter skips the refresh, so the empty view keeps whatever visibility it
      // had before.
      if(adapter != null) {
         adapter.registerAdapterDataObserver(observer);
         this.updateEmptyView();
      }

   }

   public EmptyRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.observer = new RecyclerView.AdapterDataObserver() {
         @Override
         public void onItemRangeChanged(int positionStart, int itemCount) {
            EmptyRecyclerView.this.updateEmptyView();
         }

         @Override
         public void onItemRangeInserted(int positionStart, int itemCount) {
            EmptyRecyclerView.this.updateEmptyView();
         }

         @Override
         public void onChanged() {
            EmptyRecyclerView.this.updateEmptyView();
         }

         @Override
         public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Forwards to the two-argument override, which already updates the empty view, and
            // then updates it once more.
            this.onItemRangeChanged(positionStart, itemCount);
            EmptyRecyclerView.this.updateEmptyView();
         }

         @Override
         public void onItemRangeRemoved(int positionStart, int itemCount) {
            EmptyRecyclerView.this.updateEmptyView();
         }
      };
   }

   public void setEmptyView(View emptyView) {
      this.emptyView = emptyView;
   }
}
