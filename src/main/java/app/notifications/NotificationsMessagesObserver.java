package app.notifications;

import android.widget.TextView;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.notifications.NotificationsFragment;
import com.raltetra.fetanuser.model.Notification;

import app.list.ItemSection;

import app.list.items.NotificationItem;

import g0.s.c.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows notifications, one NotificationItem each, with an empty-state message for none.
 */
public final class NotificationsMessagesObserver<T> implements v {
    public final NotificationsFragment fragment;

    public NotificationsMessagesObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        // An unchecked cast: a non-List value throws ClassCastException, and null fails at
        // isEmpty.
        List<Notification> list = (List) t;
        TextView textView = (TextView) this.fragment.findCachedView(R.id.emptyView);
        i.d(textView, "emptyView");
        // 0 is View.VISIBLE and 8 is View.GONE, so the message shows only for an empty list.
        textView.setVisibility(list.isEmpty() ? 0 : 8);
        ItemSection itemSection = this.fragment.mainItemSection;
        if (itemSection != null) {
            i.d(list, "it");
            ArrayList arrayList = new ArrayList(e.h.a.c.b.o.d.o(list, 10));
            for (Notification notification : list) {
                arrayList.add(new NotificationItem(notification, null, 2));
            }
            itemSection.setItems(arrayList, true);
            return;
        }
        // If i.l returns, throw null raises NullPointerException.
        i.l("mainItemSection");
        throw null;
    }
}
