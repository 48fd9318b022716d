package app.address;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.itemdetail.tasks.ItemDetailViewModel;
import app.itemdetail.tasks.SaveReviewAction;

/**
 * Reads the rating and comment from the review dialog view and saves a review for the activity's
 * current item.
 */
public final class ReviewSubmitAction extends g0.s.c.j implements g0.s.b.l {
    public final ItemDetailActivity activity;
    public final View view;
    public final User user;

    @Override
    public Object invoke(Object dialog) {
        g0.s.c.i.e((e.a.a.f) dialog, "it");
        ItemDetailViewModel viewModel = ItemDetailActivity.getViewModel(this.activity);
        View view = this.view;
        g0.s.c.i.d(view, "view");
        RatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id.ratingBar);
        g0.s.c.i.d(ratingBar, "view.ratingBar");
        float rating = ratingBar.getRating();
        View view2 = this.view;
        g0.s.c.i.d(view2, "view");
        String comment = e.c.b.a.a.A((TextInputEditText) view2.findViewById(R.id.comment), "view.comment");
        GebeyaItem gebeyaItem = this.activity.item;
        // The activity must already hold an item. The review is stored under it with the given
        // user's id.
        g0.s.c.i.c(gebeyaItem);
        int id = this.user.getId();
        Objects.requireNonNull(viewModel);
        g0.s.c.i.e(comment, "comment");
        g0.s.c.i.e(gebeyaItem, "item");
        // Loading is flagged before the save is launched, so observers see it before any result.
        viewModel.reviewsLoading.i(Boolean.TRUE);
        g0.n.m.L(a0.a.b.a.a.Y(viewModel), x.a.n0.b_3, null, new SaveReviewAction(viewModel, rating, comment, gebeyaItem, id, null), 2, null);
        return g0.m.a;
    }

    public ReviewSubmitAction(ItemDetailActivity itemDetailActivity, View view, User user2) {
        super(1);
        this.activity = itemDetailActivity;
        this.view = view;
        this.user = user2;
    }
}
