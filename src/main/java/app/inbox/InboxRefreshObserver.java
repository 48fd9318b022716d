/*
 * Syncs the inbox spinner with the refreshing flag and picks between the fragment's full loading
 * view and its list.
 */
package app.inbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.inbox.InboxFragment;

import java.util.Collection;

public final class InboxRefreshObserver implements Observer<Boolean> {
    public final InboxFragment fragment;

    public InboxRefreshObserver(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override
    public final void onChanged(Boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
        // For example, true with three messages already loaded hides the loading view and leaves
        // only the spinner; true with a null or empty list shows it; false always hides it.
        if (refreshing.booleanValue()) {
            Collection collection = this.fragment.getViewModel().messages.getValue();
            // Only show the loading view while there are no messages yet
            if (collection == null || collection.isEmpty()) {
                this.fragment.showLoading();
                return;
            }
        }
        this.fragment.hideLoading();
    }
}
