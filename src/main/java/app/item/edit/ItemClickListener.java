package app.item.edit;

import android.view.View;

import com.raltetra.fetanuser.model.GebeyaItem;
import app.list.AdapterItem;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.ProductItem;

/**
 * Carousel click handler with the same rule as the grid listener: only ProductItem entries with a
 * non-null item open the action list.
 */
public final class ItemClickListener implements OnItemClickListener {
   public final MyStoreFragment fragment;

   public ItemClickListener(MyStoreFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(ListItem<AdapterItem> item, View view) {
      ProductItem productItem = item instanceof ProductItem ? (ProductItem) item : null;
      if (productItem != null) {
         GebeyaItem gebeyaItem = productItem.item;
         if (gebeyaItem != null) {
            MyStoreFragment.showItemActions(this.fragment, gebeyaItem);
         }
      }

   }
}
