package com.raltetra.fetangebeya;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One observer class serves two Boolean flags of MessagingActivity, chosen by kind.
 */
public final class MessagingStateObserver<T> implements Observer {
    // 0 shows the sending progress, 1 the pull-to-refresh state
    public final int kind;
    public final MessagingActivity activity;

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException on the first change.
                throw new NullPointerException();
            }
            Boolean refreshing = (Boolean) o;
            SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findCachedViewById(R.id.swiperefresh);
            // A null value throws when unboxed, before anything is set.
            layout.setRefreshing(refreshing);
            return;
        }
        Boolean sending = (Boolean) o;
        ProgressBar bar = (ProgressBar) activity.findCachedViewById(R.id.sendingProgress);
        // GONE rather than INVISIBLE, so the idle bar takes no space.
        bar.setVisibility(sending.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public MessagingStateObserver(int kind, MessagingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
