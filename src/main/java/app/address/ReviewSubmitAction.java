package app.address;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;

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
public final class ReviewSubmitAction extends Lambda implements Function1 {
    public final ItemDetailActivity activity;
    public final View view;
    public final User user;

    @Override
    public Object invoke(Object dialog) {
        Intrinsics.checkNotNullParameter((MaterialDialog) dialog, "it");
        ItemDetailViewModel viewModel = ItemDetailActivity.getViewModel(this.activity);
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        RatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id.ratingBar);
        Intrinsics.checkNotNullExpressionValue(ratingBar, "view.ratingBar");
        float rating = ratingBar.getRating();
        View view2 = this.view;
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        String comment = String.valueOf(((TextInputEditText) view2.findViewById(R.id.comment)).getText());
        GebeyaItem gebeyaItem = this.activity.item;
        // The activity must already hold an item. The review is stored under it with the given
        // user's id.
        Intrinsics.checkNotNull(gebeyaItem);
        int id = this.user.getId();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(gebeyaItem, "item");
        // Loading is flagged before the save is launched, so observers see it before any result.
        viewModel.reviewsLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new SaveReviewAction(viewModel, rating, comment, gebeyaItem, id).saveReview(cont));
        return Unit.INSTANCE;
    }

    public ReviewSubmitAction(ItemDetailActivity activity, View view, User user) {
        super(1);
        this.activity = activity;
        this.view = view;
        this.user = user;
    }
}
