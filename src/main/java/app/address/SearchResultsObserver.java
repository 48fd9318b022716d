/*
 * LiveData observer for search results. When there are items, it hides the recent-words strip and
 * the empty view; when there are none, it gives the empty view an icon for the current category
 * and shows it. In both cases the list is then passed to SearchActivity.showMainItems.
 */
package app.address;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import app.util.DensityUtils;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetanuser.model.Category;

import java.util.List;
import java.util.Map;

public final class SearchResultsObserver<T> implements Observer<Object> {
    public final SearchActivity activity;

    @Override
    public final void onChanged(Object value) {
        List items = (List) value;
        if (!items.isEmpty()) {
            HorizontalScrollView recentWords = (HorizontalScrollView) this.activity.findCachedView(R.id.recentWordHorizontalScrollview);
            recentWords.setVisibility(View.GONE);
            TextView emptyView = (TextView) this.activity.findCachedView(R.id.emptyView);
            emptyView.setVisibility(View.GONE);
        } else {
            SearchActivity searchActivity = this.activity;
            Category category = searchActivity.selectedCategory;
            String type;
            // The category's type decides the icon; when there is no category or no type, the
            // search keyword is compared instead, so a keyword of "cars" also gets the cars icon.
            if (category == null || (type = category.getType()) == null) {
                type = this.activity.searchKeyword;
            }
            // Pick the empty-state icon for the current category type
            int iconRes;
            if ("cars".equals(type)) {
                iconRes = R.drawable.empty_cars;
            } else if ("property".equals(type)) {
                iconRes = R.drawable.empty_property;
            } else {
                // Other types look up the selected category's icon name in the application's icon
                // map; a missing entry falls back to empty_items.
                Map<String, Integer> map = GebeyaApplication.getInstance().iconResIds;
                Category selected = this.activity.selectedCategory;
                Integer mappedIcon = map.get(selected != null ? selected.getIcon() : null);
                iconRes = mappedIcon != null ? mappedIcon.intValue() : R.drawable.empty_items;
            }
            Drawable drawable = ContextCompat.getDrawable(searchActivity, iconRes);
            // Each side is the intrinsic size, capped at 72 dp.
            drawable.setBounds(0, 0, Math.min(drawable.getIntrinsicWidth(), DensityUtils.dpToPx(72.0f, this.activity)), Math.min(drawable.getIntrinsicHeight(), DensityUtils.dpToPx(72.0f, this.activity)));
            ((TextView) this.activity.findCachedView(R.id.emptyView)).setCompoundDrawablesRelative(null, drawable, null, null);
            // By this point the icon has been placed above the text, so the empty view appears
            // with its icon already set.
            TextView emptyView = (TextView) this.activity.findCachedView(R.id.emptyView);
            emptyView.setVisibility(View.VISIBLE);
        }
        // This runs for empty and non-empty lists alike, so the item list is refreshed even when
        // the results become empty.
        SearchActivity.showMainItems(this.activity, items);
    }

    public SearchResultsObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
