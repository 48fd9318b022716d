/*
 * One-argument Kotlin function that ignores its argument and opens the review dialog on the stored
 * activity through ItemDetailActivity.showReviewDialog.
 */
package app.address;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ReviewAfterSignInAction extends Lambda implements Function1 {
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object unused) {
        ItemDetailActivity.showReviewDialog(this.activity);
        return Unit.INSTANCE;
    }

    public ReviewAfterSignInAction(ItemDetailActivity itemDetailActivity) {
        // Arity 1 tells the Kotlin Lambda base class this function takes one argument.
        super(1);
        this.activity = itemDetailActivity;
    }
}
