/*
 * Dialog callback that reads the star rating and comment from the review dialog view, and takes
 * the current item and the stored user's id. It sets the view model's reviewsLoading flag to true,
 * then launches a coroutine on the IO dispatcher that runs SaveReviewAction.saveReview with those
 * values.
 */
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

import app.itemdetail.tasks.ItemDetailViewModel;
import app.itemdetail.tasks.SaveReviewAction;

public final class ReviewSubmitAction extends Lambda implements Function1 {
    public final ItemDetailActivity activity;
    public final View view;
    public final User user;

    @Override
    public Object invoke(Object dialog) {
        Intrinsics.checkNotNullParameter((MaterialDialog) dialog, "it");
        ItemDetailViewModel viewModel = ItemDetailActivity.getViewModel(this.activity);
        RatingBar ratingBar = (AppCompatRatingBar) this.view.findViewById(R.id.ratingBar);
        float rating = ratingBar.getRating();
        // A null comment Editable becomes the literal text "null" through String.valueOf.
        String comment = String.valueOf(((TextInputEditText) this.view.findViewById(R.id.comment)).getText());
        GebeyaItem item = this.activity.item;
        // Throws at once if the activity has no item, before the loading flag is raised.
        Intrinsics.checkNotNull(item);
        int userId = this.user.getId();
        // setValue runs on the calling thread, which for LiveData must be the main thread, and it
        // runs before the background work starts.
        viewModel.reviewsLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new SaveReviewAction(viewModel, rating, comment, item, userId).saveReview(cont));
        return Unit.INSTANCE;
    }

    public ReviewSubmitAction(ItemDetailActivity activity, View view, User user) {
        super(1);
        this.activity = activity;
        this.view = view;
        this.user = user;
    }
}
