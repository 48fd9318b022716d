package com.raltetra.fetangebeya;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class serves two Boolean flags, chosen by kind. The activity is held as Object and
 * cast back on every change.
 */
public final class MessagingActivity$StateObserver<T> implements Observer {
    // 0 shows the sending progress, 1 the pull-to-refresh state
    public final int kind;
    public final Object activity;

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException on the first change.
                throw null;
            }
            Boolean refreshing = (Boolean) o;
            SwipeRefreshLayout layout = (SwipeRefreshLayout) ((MessagingActivity) activity)._$_findCachedViewById(R.id.swiperefresh);
            Intrinsics.checkNotNullExpressionValue(layout, "swiperefresh");
            // A null value throws here instead of reaching setRefreshing.
            Intrinsics.checkNotNullExpressionValue(refreshing, "it");
            layout.setRefreshing(refreshing);
            return;
        }
        Boolean sending = (Boolean) o;
        ProgressBar bar = (ProgressBar) ((MessagingActivity) activity)._$_findCachedViewById(R.id.sendingProgress);
        Intrinsics.checkNotNullExpressionValue(bar, "sendingProgress");
        Intrinsics.checkNotNullExpressionValue(sending, "it");
        // 0 is View.VISIBLE and 8 is View.GONE, so the idle bar takes no space.
        bar.setVisibility(sending.booleanValue() ? 0 : 8);
    }

    public MessagingActivity$StateObserver(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
