/*
 * Rebuilds the notifications list from each new list of Notification values: the empty-state text
 * is toggled, every notification becomes a NotificationItem in the same order, and the result
 * replaces the fragment's section.
 */
package app.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.notifications.NotificationsFragment;
import com.raltetra.fetanuser.model.Notification;

import app.list.ItemSection;

import app.list.items.NotificationItem;

import kotlin.UninitializedPropertyAccessException;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsMessagesObserver implements Observer<List<Notification>> {
    public final NotificationsFragment fragment;

    public NotificationsMessagesObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(List<Notification> list) {
        // A null list fails at isEmpty.
        TextView textView = (TextView) this.fragment.findCachedView(R.id.emptyView);
        // The message shows only for an empty list.
        textView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ItemSection itemSection = this.fragment.mainItemSection;
        // The section must be created by the fragment before the first emission; otherwise the
        // emptyView update has already run, the list is not rebuilt, and this throws.
        if (itemSection != null) {
            ArrayList arrayList = new ArrayList(list.size());
            for (Notification notification : list) {
                arrayList.add(new NotificationItem(notification, null, 2));
            }
            // An empty list still calls update, with zero items.
            itemSection.update(arrayList, true);
            return;
        }
        throw new UninitializedPropertyAccessException("lateinit property mainItemSection has not been initialized");
    }
}
