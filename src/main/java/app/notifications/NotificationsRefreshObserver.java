/*
 * Copies the notifications refreshing flag onto the swipe-refresh spinner, with no separate
 * loading view, unlike the inbox and favorites observers.
 */
package app.notifications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.notifications.NotificationsFragment;

public final class NotificationsRefreshObserver implements Observer<Boolean> {
    public final NotificationsFragment fragment;

    public NotificationsRefreshObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(Boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        // A null Boolean fails when unboxed; true shows the spinner, false hides it.
        swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
    }
}
