package app.inbox;

import android.widget.TextView;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.inbox.InboxFragment;
import com.raltetra.fetanuser.model.FetanMessage;

import app.list.ItemSection;

import app.list.items.MessageItem;

import g0.s.c.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows inbox messages, one MessageItem each, with an empty-state message for none.
 */
public final class InboxMessagesObserver<T> implements v {
    public final InboxFragment fragment;

    public InboxMessagesObserver(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override // b0.q.v
    public final void a(Object t) {
        List<FetanMessage> list = (List) t;
        TextView textView = (TextView) this.fragment.findCachedView(R.id.emptyView);
        i.d(textView, "emptyView");
        // The empty view is updated before the section check, so it changes even if the next step
        // throws.
        textView.setVisibility(list.isEmpty() ? 0 : 8);
        ItemSection itemSection = this.fragment.mainItemSection;
        if (itemSection != null) {
            i.d(list, "it");
            ArrayList arrayList = new ArrayList(e.h.a.c.b.o.d.o(list, 10));
            for (FetanMessage fetanMessage : list) {
                arrayList.add(new MessageItem(fetanMessage, null, 2));
            }
            itemSection.setItems(arrayList, true);
            return;
        }
        // The section is set up by the fragment; if i.l returns, throw null raises
        // NullPointerException.
        i.l("mainItemSection");
        throw null;
    }
}
