package app.item.edit;

import android.view.View;

import app.itemdetail.tasks.PatchReviewCoroutine;
import app.itemdetail.tasks.ReviewViewModel;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Review;
import com.google.android.material.textfield.TextInputEditText;

import x.a.n0;

/**
 * Saves the typed reply on one review and sends it through the view model.
 */
public final class ReplySubmitHandler extends g0.s.c.j implements g0.s.b.l {
    public final View $dialogView;
    public final Review $review;
    public final ReviewFragment this$0;

    @Override
    public Object invoke(Object it) {
        View view = this.$dialogView;
        String text = e.c.b.a.a.A((TextInputEditText) view.findViewById(R.id.inputView), "lo.inputView");
        // Empty input sends nothing and leaves the review's reply as it was.
        if (text.length() > 0) {
            // The reply is set locally before the id check, so a review without an id still
            // changes on the device but no request goes out.
            this.$review.setReplay(text);
            ReviewViewModel viewModel = ReviewFragment.access$getViewModel$p(this.this$0);
            Review review = this.$review;
            Integer id = review.getId();
            // Only reviews with an id can be updated
            if (id != null) {
                id.intValue();
                // Loading is flagged first so progress shows while the patch runs.
                viewModel.loading.i(Boolean.TRUE);
                g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new PatchReviewCoroutine(viewModel, review, null), 2, null);
            }
        }
        return g0.m.a;
    }

    public ReplySubmitHandler(ReviewFragment fragment, View dialogView, Review review) {
        super(1);
        this.this$0 = fragment;
        this.$dialogView = dialogView;
        this.$review = review;
    }
}
