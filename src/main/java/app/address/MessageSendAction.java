package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.itemdetail.tasks.ItemDetailViewModel;
import app.itemdetail.tasks.SendOfferSuspend;
import app.fragment.shimmer.Resource;

/**
 * Sends the typed message as an offer on the activity's item, from the given user to the item's
 * user id.
 */
public final class MessageSendAction extends g0.s.c.j implements g0.s.b.l {
    public final ItemDetailActivity activity;
    public final View view;
    public final User user;

    @Override
    public Object invoke(Object dialog) {
        g0.s.c.i.e((e.a.a.f) dialog, "it");
        ItemDetailViewModel viewModel = ItemDetailActivity.getViewModel(this.activity);
        View view = this.view;
        g0.s.c.i.d(view, "view");
        String message = e.c.b.a.a.A((TextInputEditText) view.findViewById(R.id.message), "view.message");
        GebeyaItem gebeyaItem = this.activity.item;
        g0.s.c.i.c(gebeyaItem);
        Integer id = gebeyaItem.getId();
        // Both the item and its id must already be set.
        g0.s.c.i.c(id);
        int intValue = id.intValue();
        int id2 = this.user.getId();
        GebeyaItem gebeyaItem2 = this.activity.item;
        g0.s.c.i.c(gebeyaItem2);
        int userId = gebeyaItem2.getUserId();
        Objects.requireNonNull(viewModel);
        g0.s.c.i.e(message, "message");
        // Loading is posted before the send starts, so observers see it before any result.
        viewModel.stateLiveData.i(Resource.Loading.INSTANCE);
        // Argument order matters: message, item id, sender id, then the item's user id.
        g0.n.m.L(a0.a.b.a.a.Y(viewModel), x.a.n0.b_3, null, new SendOfferSuspend(viewModel, message, intValue, id2, userId, null), 2, null);
        return g0.m.a;
    }

    public MessageSendAction(ItemDetailActivity itemDetailActivity, View view2, User user2) {
        super(1);
        this.activity = itemDetailActivity;
        this.view = view2;
        this.user = user2;
    }
}
