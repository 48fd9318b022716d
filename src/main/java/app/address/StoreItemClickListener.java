/*
 * Handles item clicks in a store's list. Only ProductItem entries that carry a non-null GebeyaItem
 * open the item detail screen through StoreActivity.openItemDetail. Other list item types, and
 * products without an item, are ignored.
 */
package app.address;

import android.view.View;

import app.list.ListItem;
import app.list.AdapterItem;
import app.list.OnItemClickListener;
import app.list.items.ProductItem;

import com.raltetra.fetangebeya.StoreActivity;
import com.raltetra.fetanuser.model.GebeyaItem;

import kotlin.jvm.internal.Intrinsics;

public final class StoreItemClickListener implements OnItemClickListener {

    public final StoreActivity activity;

    public StoreItemClickListener(StoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(
            ListItem<AdapterItem> item,
            View view
    ) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast through Object lets the generically typed ListItem be tested against
        // ProductItem.
        if ((Object) item instanceof ProductItem) {
            GebeyaItem gebeyaItem = ((ProductItem) (Object) item).item;
            if (gebeyaItem != null) {
                StoreActivity.openItemDetail(this.activity, gebeyaItem);
            }
        }
    }
}
