package app.notifications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.notifications.NotificationsFragment;

import g0.s.c.i;

/**
 * Only mirrors the spinner; unlike the inbox and favorites, it never touches a loading view.
 */
public final class NotificationsRefreshObserver<T> implements v {
    public final NotificationsFragment fragment;

    public NotificationsRefreshObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        Boolean bool = (Boolean) t;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.swiperefresh);
        i.d(swipeRefreshLayout, "swiperefresh");
        i.d(bool, "it");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
    }
}
