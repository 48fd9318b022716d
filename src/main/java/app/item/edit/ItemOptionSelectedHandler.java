/*
 * Turns a pick from the item action list into a call on the matching MyStoreFragment static action
 * for the item bound at construction. Indexes 0 through 7 each select one action, from opening the
 * detail screen to the delete confirmation.
 */
package app.item.edit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetanuser.model.GebeyaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ItemOptionSelectedHandler extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
   public final MyStoreFragment fragment;
   public final GebeyaItem item;

   public ItemOptionSelectedHandler(MyStoreFragment fragment, GebeyaItem item) {
      super(3);
      this.fragment = fragment;
      this.item = item;
   }

   // The second argument is the index of the picked entry in the owner action list
   @Override
   public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
      // The index is the entry's position in R.array.my_item_actions, so the order of that array
      // must stay in step with these cases, or a pick runs the wrong action.
      switch (index) {
      case 0:
         MyStoreFragment.openItemDetail(this.fragment, this.item);
         break;
      case 1:
         MyStoreFragment.showQuantityEditor(this.fragment, this.item);
         break;
      case 2:
         MyStoreFragment.showPriceEditor(this.fragment, this.item);
         break;
      case 3:
         MyStoreFragment.showDiscountEditor(this.fragment, this.item);
         break;
      case 4:
         MyStoreFragment.showNameEditor(this.fragment, this.item);
         break;
      case 5:
         MyStoreFragment.showShippingPriceEditor(this.fragment, this.item);
         break;
      case 6:
         MyStoreFragment.openImageUpdate(this.fragment, this.item);
         break;
      case 7:
         MyStoreFragment.showDeleteConfirmation(this.fragment, this.item);
         break;
      // Any index outside 0 to 7 does nothing, and the Unit result is still returned.
      default:
         break;
      }
      return Unit.INSTANCE;
   }
}
