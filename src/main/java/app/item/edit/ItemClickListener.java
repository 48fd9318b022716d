package app.item.edit;

import android.view.View;

import com.raltetra.fetanuser.model.GebeyaItem;

/**
 * Carousel click handler with the same rule as the grid listener: only e.b.b.o.c entries with a
 * non-null item open the action list.
 */
public final class ItemClickListener implements e.b.b.k {
   public final MyStoreFragment fragment;

   public ItemClickListener(MyStoreFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void a(e.b.b.h<e.b.b.g> item, View view) {
      e.b.b.h<e.b.b.g> clicked = item;
      e.b.b.o.c productItem = (Object) clicked instanceof e.b.b.o.c ? (e.b.b.o.c) (Object) clicked : null;
      if (productItem != null) {
         GebeyaItem gebeyaItem = productItem.e_4;
         if (gebeyaItem != null) {
            MyStoreFragment.showItemActions(this.fragment, gebeyaItem);
         }
      }

   }
}
