package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailErrorHandler extends g0.s.c.j implements g0.s.b.l {
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object error) {
        // The argument is ignored; any call opens the review dialog of the held activity.
        ItemDetailActivity.showReviewDialog(this.activity);
        return g0.m.a;
    }

    public ItemDetailErrorHandler(ItemDetailActivity itemDetailActivity) {
        super(1);
        this.activity = itemDetailActivity;
    }
}
