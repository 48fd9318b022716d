package app.inbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.inbox.InboxFragment;

import g0.s.c.i;

import java.util.Collection;

/**
 * Drives the spinner, and the loading view only while there is nothing to show.
 */
public final class InboxRefreshObserver<T> implements v {
    public final InboxFragment fragment;

    public InboxRefreshObserver(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        Boolean bool = (Boolean) t;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        i.d(swipeRefreshLayout, "swiperefresh");
        i.d(bool, "it");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
        // When not refreshing, or when messages exist, control falls through to hideLoading.
        if (bool.booleanValue()) {
            Collection collection = (Collection) this.fragment.getViewModel().messages.d();
            // Only show the loading view while there are no messages yet
            if (collection == null || collection.isEmpty()) {
                this.fragment.showLoading();
                return;
            }
        }
        this.fragment.hideLoading();
    }
}
