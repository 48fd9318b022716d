package app.address;

import kotlin.jvm.internal.Intrinsics;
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

public final class RecentWordsObserver<T> implements Observer<Object> {
    public final SearchActivity activity;

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // A non-empty list hides both the recent-words strip and the empty view. An empty list
        // shows the empty view with an icon.
        if (!list.isEmpty()) {
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.activity.findCachedView(R.id.recentWordHorizontalScrollview);
            Intrinsics.checkNotNullExpressionValue(horizontalScrollView, "recentWordHorizontalScrollview");
            horizontalScrollView.setVisibility(View.GONE);
            TextView textView = (TextView) this.activity.findCachedView(R.id.emptyView);
            Intrinsics.checkNotNullExpressionValue(textView, "emptyView");
            textView.setVisibility(View.GONE);
        } else {
            SearchActivity searchActivity = this.activity;
            Category category = searchActivity.selectedCategory;
            String type;
            if (category == null || (type = category.getType()) == null) {
                // Without a category type, the search keyword is matched instead.
                type = this.activity.searchKeyword;
            }
            // Pick the empty-state icon for the current category type
            int iconRes = R.drawable.empty_cars;
            resolveIcon:
            {
                if (type != null) {
                    // The hash codes only preselect a branch, and equals confirms the match.
                    // "cars" keeps the default icon and "property" gets its own.
                    int hashCode = type.hashCode();
                    if (hashCode != -993141291) {
                        if (hashCode == 3046175 && type.equals("cars")) {
                            break resolveIcon;
                        }
                    } else if (type.equals("property")) {
                        iconRes = R.drawable.empty_property;
                        break resolveIcon;
                    }
                }
                // Any other type uses the selected category's icon from the application's map, or
                // a fallback when none is mapped.
                Map<String, Integer> map = GebeyaApplication.getInstance().iconResIds;
                Category category2 = this.activity.selectedCategory;
                Integer num = map.get(category2 != null ? category2.getIcon() : null);
                iconRes = num != null ? num.intValue() : R.drawable.empty_items;
            }
            Drawable drawable = ContextCompat.getDrawable(searchActivity, iconRes);
            Intrinsics.checkNotNull(drawable);
            // Each side is the intrinsic size, capped at the value computed from 72 for this
            // activity.
            drawable.setBounds(0, 0, Math.min(drawable.getIntrinsicWidth(), DensityUtils.dpToPx(72.0f, this.activity)), Math.min(drawable.getIntrinsicHeight(), DensityUtils.dpToPx(72.0f, this.activity)));
            ((TextView) this.activity.findCachedView(R.id.emptyView)).setCompoundDrawablesRelative(null, drawable, null, null);
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.emptyView);
            Intrinsics.checkNotNullExpressionValue(textView2, "emptyView");
            textView2.setVisibility(View.VISIBLE);
        }
        // Items are shown in both branches, including an empty list.
        SearchActivity.showMainItems(this.activity, list);
    }

    public RecentWordsObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
