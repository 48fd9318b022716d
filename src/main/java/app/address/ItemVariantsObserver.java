/*
 * Reacts to each new GebeyaItem value for the item detail screen. It stores the item on the
 * activity, then shows or hides the variants title depending on whether the item has variants. It
 * binds the item to the variant checkable group, sets a VariantUpdateAction as that group's
 * checked callback, and finally asks the activity to bind the item.
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.views.VariantsCheckableGroup;
import com.raltetra.fetanuser.model.GebeyaItem;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class ItemVariantsObserver<T> implements Observer {
    public final ItemDetailActivity activity;

    public ItemVariantsObserver(ItemDetailActivity itemDetailActivity) {
        activity = itemDetailActivity;
    }


    @Override
    public void onChanged(Object it) {
        GebeyaItem item = (GebeyaItem) it;
        // A null value throws here, before any state on the activity changes.
        Intrinsics.checkNotNullExpressionValue(item, "it");
        activity.item = item;
        Collection variants = item.getVariants();
        TextView variantsTitle;
        int visibility = View.VISIBLE;
        // the title is hidden when the item has no variants
        if (variants == null || variants.isEmpty()) {
            variantsTitle = (TextView) activity.findViewCached(R.id.variantsTitle);
            visibility = View.GONE;
        } else {
            variantsTitle = (TextView) activity.findViewCached(R.id.variantsTitle);
        }

        variantsTitle.setVisibility(visibility);
        ((VariantsCheckableGroup) activity.findViewCached(R.id.variantCheckableGroup)).bindItem(activity.item);
        VariantsCheckableGroup group = (VariantsCheckableGroup) activity.findViewCached(R.id.variantCheckableGroup);
        // A fresh action is created and set on every change.
        VariantUpdateAction action = new VariantUpdateAction(activity);
        group.setOnVariantChecked(action);
        // Runs last, so the activity binds after its item and the variant group are updated.
        activity.bindItem();
    }
}
