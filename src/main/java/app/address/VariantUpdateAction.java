package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Variant;

public final class VariantUpdateAction extends g0.s.c.j implements g0.s.b.l {
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object value) {
        Variant variant = (Variant) value;
        // Any value, null included, is stored and the item is rebound, even when the variant is
        // unchanged.
        this.activity.selectedVariant = variant;
        this.activity.bindItem();
        return g0.m.a;
    }

    public VariantUpdateAction(ItemDetailActivity itemDetailActivity) {
        super(1);
        this.activity = itemDetailActivity;
    }
}
