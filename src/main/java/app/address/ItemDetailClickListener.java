/*
 * Forwards a list item click to ItemDetailActivity.openItemDetail, passing the held activity and
 * the clicked item. Both arguments must be non-null, or Intrinsics throws before any navigation
 * happens.
 */
package app.address;

import android.view.View;

import app.list.ListItem;
import app.list.AdapterItem;
import app.list.OnItemClickListener;

import com.raltetra.fetangebeya.ItemDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDetailClickListener implements OnItemClickListener {

    public final ItemDetailActivity activity;

    public ItemDetailClickListener(ItemDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(
            ListItem<AdapterItem> item,
            View view
    ) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        // The view is only null-checked; the item alone decides what opens.
        ItemDetailActivity.openItemDetail(activity, item);
    }
}
