package app.address;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;

import app.fragment.shimmer.ItemsState;

public final class ProgressStateObserver<T> implements Observer<Object> {
    public final SearchActivity activity;

    @Override
    public final void onChanged(Object value) {
        ItemsState itemsState = (ItemsState) value;
        Group group = (Group) this.activity.findCachedView(R.id.progressGroup);
        Intrinsics.checkNotNullExpressionValue(group, "progressGroup");
        // The progress group is visible only for the Loading state; every other state hides it.
        group.setVisibility(Intrinsics.areEqual(itemsState, ItemsState.Loading.INSTANCE) ? View.VISIBLE : View.GONE);
        if (Intrinsics.areEqual(itemsState, ItemsState.Loading.INSTANCE)) {
            // Loading also hides the empty view, so it is not shown over the progress group.
            TextView textView = (TextView) this.activity.findCachedView(R.id.emptyView);
            Intrinsics.checkNotNullExpressionValue(textView, "emptyView");
            textView.setVisibility(View.GONE);
        }
        boolean isFailure = itemsState instanceof ItemsState.Failure;
    }

    public ProgressStateObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
