/*
 * Rebuilds the inbox list whenever the observed message list changes. It toggles the empty-state
 * text, then maps every FetanMessage to a MessageItem in order and replaces the fragment's section
 * contents with them.
 */
package app.inbox;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.inbox.InboxFragment;
import com.raltetra.fetanuser.model.FetanMessage;

import app.list.ItemSection;

import app.list.items.MessageItem;

import kotlin.UninitializedPropertyAccessException;

import java.util.ArrayList;
import java.util.List;

public final class InboxMessagesObserver implements Observer<List<FetanMessage>> {
    public final InboxFragment fragment;

    public InboxMessagesObserver(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override
    public final void onChanged(List<FetanMessage> list) {
        // A null list fails at isEmpty, before the section is checked.
        TextView textView = (TextView) this.fragment.findCachedView(R.id.emptyView);
        textView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ItemSection itemSection = this.fragment.mainItemSection;
        // The empty-view update above has already happened by the time a missing section makes
        // this throw.
        if (itemSection != null) {
            ArrayList arrayList = new ArrayList(list.size());
            for (FetanMessage fetanMessage : list) {
                arrayList.add(new MessageItem(fetanMessage, null, 2));
            }
            // Passes true, the same flag the favorites and notifications observers pass.
            itemSection.update(arrayList, true);
            return;
        }
        // The section is set up by the fragment.
        throw new UninitializedPropertyAccessException("lateinit property mainItemSection has not been initialized");
    }
}
