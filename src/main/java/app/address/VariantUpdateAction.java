/*
 * Callback that stores the chosen variant on the item detail activity and calls bindItem, without
 * updating any dialog price text as VariantSelectAction does.
 */
package app.address;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Variant;

public final class VariantUpdateAction extends Lambda implements Function1 {
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object value) {
        Variant variant = (Variant) value;
        // The cast accepts null, so a null argument clears the selected variant.
        this.activity.selectedVariant = variant;
        this.activity.bindItem();
        return Unit.INSTANCE;
    }

    public VariantUpdateAction(ItemDetailActivity itemDetailActivity) {
        super(1);
        this.activity = itemDetailActivity;
    }
}
