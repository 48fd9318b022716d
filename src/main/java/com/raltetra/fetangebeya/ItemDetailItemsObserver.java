/*
 * Feeds two lists into ItemDetailActivity. Kind 0 wraps the store's items as InsetItem rows,
 * shuffles a copy and pushes it into the adapter of the storeItemsGroup carousel. Kind 1 wraps the
 * recommended items as DividedItem rows and updates the recommendedItemsGroup section. The
 * matching group must exist before data arrives, or onChanged throws NullPointerException, as it
 * also does for any other kind.
 */
package com.raltetra.fetangebeya;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.GebeyaItem;

import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.items.CarouselItem;
import app.list.items.DividedItem;
import app.list.items.InsetItem;
import app.ui.holders.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Observer for the item lists of ItemDetailActivity; kind selects which list is filled.
public final class ItemDetailItemsObserver<T> implements Observer {
    public final int kind;
    public final ItemDetailActivity activity;

    public ItemDetailItemsObserver(int kind, ItemDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind == 0) {
            // The observer is untyped, so the emitted value is cast here; a value that is not a
            // list fails with ClassCastException.
            List<? extends GebeyaItem> storeItems = (List<? extends GebeyaItem>) value;
            System.out.print(storeItems);
            CarouselItem carouselItem = this.activity.storeItemsGroup;
            if (carouselItem != null) {
                GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
                List rows = new ArrayList(storeItems.size());
                for (GebeyaItem item : storeItems) {
                    rows.add(new InsetItem(item, null, 2));
                }
                // Shuffling a copy leaves the rows list in item order. With items A, B, C the
                // carousel may show C, A, B, and a new order on every emission.
                List shuffled = new ArrayList(rows);
                Collections.shuffle(shuffled);
                groupAdapter.update(shuffled, true);
                return;
            }
            throw new NullPointerException();
        } else if (kind == 1) {
            List<? extends GebeyaItem> recommendedItems = (List<? extends GebeyaItem>) value;
            ItemSection itemSection = this.activity.recommendedItemsGroup;
            if (itemSection != null) {
                List rows = new ArrayList(recommendedItems.size());
                for (GebeyaItem item : recommendedItems) {
                    rows.add(new DividedItem(item, 0, null, 2));
                }
                itemSection.update(rows, true);
                return;
            }
            throw new NullPointerException();
        } else {
            throw new NullPointerException();
        }
    }
}
