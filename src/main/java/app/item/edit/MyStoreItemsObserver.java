/*
 * Routes LiveData item lists into MyStoreFragment. Kind 0 hands the whole list to
 * MyStoreFragment.updateItemList. Kind 1 wraps each item as an InsetItem and replaces the rows of
 * the fragment's carousel adapter.
 */
package app.item.edit;

import androidx.lifecycle.Observer;

import com.raltetra.fetanuser.model.GebeyaItem;

import app.list.GroupAdapter;
import app.list.items.CarouselItem;
import app.list.items.InsetItem;
import app.ui.holders.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

// Observer for the item lists of MyStoreFragment; kind selects which list is filled.
public final class MyStoreItemsObserver<T> implements Observer<List<GebeyaItem>> {
    /**
     * Set once at construction. Only 0 and 1 are accepted by onChanged; any other value throws
     * NullPointerException on the first emission.
     */
    public final int kind;
    public final MyStoreFragment fragment;

    public MyStoreItemsObserver(int kind, MyStoreFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<GebeyaItem> value) {
        int kind = this.kind;
        if (kind == 0) {
            MyStoreFragment.updateItemList(this.fragment, value);
        } else if (kind == 1) {
            List<? extends GebeyaItem> items = value;
            CarouselItem carouselItem = this.fragment.carousel;
            if (carouselItem != null) {
                GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
                // Sized to the item count and filled in received order, so three items give three
                // InsetItem rows in the same order.
                List rows = new ArrayList(items.size());
                for (GebeyaItem item : items) {
                    rows.add(new InsetItem(item, null, 2));
                }
                groupAdapter.update(rows, true);
                return;
            }
            // Reached only while carousel is still null.
            throw new NullPointerException();
        } else {
            throw new NullPointerException();
        }
    }
}
