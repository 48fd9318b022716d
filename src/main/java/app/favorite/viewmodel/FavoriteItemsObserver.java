package app.favorite.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment;
import com.raltetra.fetanuser.model.GebeyaItem;

import app.list.ItemSection;

import app.list.items.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favorites list, with an empty-state message when there are none.
 */
public final class FavoriteItemsObserver implements Observer<List<GebeyaItem>> {
    public final FavoriteFragment fragment;

    public FavoriteItemsObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public final void onChanged(List<GebeyaItem> list) {
        // A null list fails at isEmpty.
        TextView textView = (TextView) this.fragment.findCachedViewById(R.id.emptyView);
        // The message shows only for an empty list.
        textView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ItemSection mainItemSection = this.fragment.mainItemSection;
        ArrayList arrayList = new ArrayList(list.size());
        for (GebeyaItem gebeyaItem : list) {
            // One FavoriteItem per favorite, in the list's order, replacing the whole section.
            arrayList.add(new FavoriteItem(gebeyaItem, null, 2));
        }
        mainItemSection.update(arrayList, true);
    }
}
