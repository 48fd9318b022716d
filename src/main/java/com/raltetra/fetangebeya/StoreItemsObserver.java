/*
 * Fills StoreActivity's lists from LiveData. Kind 0 passes the raw list to
 * StoreActivity.showMainItems. Kind 1 wraps each item as an InsetItem and replaces the rows of the
 * activity's carousel adapter. Kind 1 throws NullPointerException while the carousel is still
 * null, as does any kind other than 0 or 1.
 */
package com.raltetra.fetangebeya;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.GebeyaItem;

import app.list.GroupAdapter;
import app.list.items.CarouselItem;
import app.list.items.InsetItem;
import app.ui.holders.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

// Observer for the item lists of StoreActivity; kind selects which list is filled.
public final class StoreItemsObserver<T> implements Observer {
    public final int kind;
    public final StoreActivity activity;

    public StoreItemsObserver(int kind, StoreActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind == 0) {
            StoreActivity.showMainItems(this.activity, (List) value);
        } else if (kind == 1) {
            List<? extends GebeyaItem> items = (List<? extends GebeyaItem>) value;
            CarouselItem carouselItem = this.activity.carousel;
            if (carouselItem != null) {
                GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
                // One InsetItem per item, kept in received order; this carousel is not shuffled.
                List rows = new ArrayList(items.size());
                for (GebeyaItem item : items) {
                    rows.add(new InsetItem(item, null, 2));
                }
                groupAdapter.update(rows, true);
                return;
            }
            throw new NullPointerException();
        } else {
            throw new NullPointerException();
        }
    }
}
