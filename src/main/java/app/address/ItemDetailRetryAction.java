package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailRetryAction extends g0.s.c.j implements g0.s.b.l {
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object error) {
        // The argument is ignored; every call opens the contact dialog of the held activity.
        ItemDetailActivity.showContactDialog(this.activity);
        return g0.m.a;
    }

    public ItemDetailRetryAction(ItemDetailActivity itemDetailActivity) {
        super(1);
        this.activity = itemDetailActivity;
    }
}
