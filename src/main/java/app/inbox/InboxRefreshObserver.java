package app.inbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.inbox.InboxFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

/**
 * Drives the spinner, and the loading view only while there is nothing to show.
 */
public final class InboxRefreshObserver<T> implements Observer {
    public final InboxFragment fragment;

    public InboxRefreshObserver(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean bool = (Boolean) t;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swiperefresh");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
        // When not refreshing, or when messages exist, control falls through to hideLoading.
        if (bool.booleanValue()) {
            Collection collection = (Collection) this.fragment.getViewModel().messages.getValue();
            // Only show the loading view while there are no messages yet
            if (collection == null || collection.isEmpty()) {
                this.fragment.showLoading();
                return;
            }
        }
        this.fragment.hideLoading();
    }
}
