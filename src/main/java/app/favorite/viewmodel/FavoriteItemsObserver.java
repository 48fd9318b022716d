package app.favorite.viewmodel;

import android.widget.TextView;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment;
import com.raltetra.fetanuser.model.GebeyaItem;

import app.list.ItemSection;

import app.list.items.ProductItem2;

import g0.s.c.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favorites list, with an empty-state message when there are none.
 */
public final class FavoriteItemsObserver<T> implements v {
    public final FavoriteFragment fragment;

    public FavoriteItemsObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        // An unchecked cast: a non-List value throws ClassCastException, and null fails at
        // isEmpty.
        List<GebeyaItem> list = (List) t;
        TextView textView = (TextView) this.fragment.findCachedView(R.id.emptyView);
        i.d(textView, "emptyView");
        // 0 is View.VISIBLE and 8 is View.GONE, so the message shows only for an empty list.
        textView.setVisibility(list.isEmpty() ? 0 : 8);
        ItemSection mainItemSection = FavoriteFragment.getMainItemSection(this.fragment);
        i.d(list, "it");
        ArrayList arrayList = new ArrayList(e.h.a.c.b.o.d.o(list, 10));
        for (GebeyaItem gebeyaItem : list) {
            // One ProductItem2 per favorite, in the list's order, replacing the whole section.
            arrayList.add(new ProductItem2(gebeyaItem, null, 2));
        }
        mainItemSection.setItems(arrayList, true);
    }
}
