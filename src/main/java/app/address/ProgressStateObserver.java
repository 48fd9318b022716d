/*
 * LiveData observer for the search screen that shows the progress group only while the items state
 * is Loading, and hides the empty view once loading starts.
 */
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
        Group progressGroup = (Group) this.activity.findCachedView(R.id.progressGroup);
        // Equality with the Loading singleton decides visibility; any other state, including null,
        // hides the group.
        progressGroup.setVisibility(Intrinsics.areEqual(itemsState, ItemsState.Loading.INSTANCE) ? View.VISIBLE : View.GONE);
        // Other states leave the empty view's visibility unchanged.
        if (Intrinsics.areEqual(itemsState, ItemsState.Loading.INSTANCE)) {
            TextView emptyView = (TextView) this.activity.findCachedView(R.id.emptyView);
            emptyView.setVisibility(View.GONE);
        }
    }

    public ProgressStateObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
