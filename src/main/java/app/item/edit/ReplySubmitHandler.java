/*
 * Handles a press of the reply dialog's positive button by reading the text typed into the
 * dialog's input field and saving it as the review's reply. If the review also has an id, it flags
 * the review view model as loading and launches PatchReviewCoroutine on the IO dispatcher within
 * the view model's scope. Empty text leaves the review untouched and starts nothing.
 */
package app.item.edit;

import android.view.View;

import app.itemdetail.tasks.PatchReviewCoroutine;
import app.itemdetail.tasks.ReviewViewModel;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Review;
import com.google.android.material.textfield.TextInputEditText;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReplySubmitHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final View dialogView;
    public final Review review;
    public final ReviewFragment fragment;

    @Override
    public Unit invoke(Object it) {
        View view = this.dialogView;
        String text = String.valueOf(((TextInputEditText) view.findViewById(R.id.inputView)).getText());
        if (text.length() > 0) {
            // The reply is written into the review object before the id check, so it stays on that
            // object even when no patch is sent.
            this.review.setReplay(text);
            ReviewViewModel viewModel = this.fragment.getViewModel();
            Integer id = this.review.getId();
            // Only reviews with an id can be updated
            if (id != null) {
                // Set before the launch so ReviewFragment's loading observer shows the refresh
                // spinner and the shimmer while the patch runs.
                viewModel.loading.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new PatchReviewCoroutine(viewModel, this.review).run(cont));
            }
        }
        return Unit.INSTANCE;
    }

    public ReplySubmitHandler(ReviewFragment fragment, View dialogView, Review review) {
        super(1);
        this.fragment = fragment;
        this.dialogView = dialogView;
        this.review = review;
    }
}
