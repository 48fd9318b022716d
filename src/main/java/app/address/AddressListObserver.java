/*
 * Observes the address list and rebuilds the fragment's main item section from it, one address
 * item per address, while toggling the empty placeholder. It reads views and the section from the
 * fragment, so updates must arrive only while the fragment is attached and after its section has
 * been created.
 */
package app.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;

import app.list.ItemSection;
import app.list.items.AddressItem;

import java.util.ArrayList;
import java.util.List;


public final class AddressListObserver implements Observer<List<? extends Address>> {
    public final AddressFragment fragment;

    public AddressListObserver(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public void onChanged(List<? extends Address> it) {
        TextView emptyView = (TextView) this.fragment.findViewCached(R.id.emptyView);
        // The empty view shows only for an empty list.
        emptyView.setVisibility(it.isEmpty() ? View.VISIBLE : View.GONE);
        // Sized to the incoming list, so an empty list sends an empty item list to the section.
        ArrayList items = new ArrayList(it.size());
        for (Address address : it) {
            Context context = this.fragment.requireContext();
            // The column span is read from resources so item width follows the layout
            // configuration; it is looked up once per address.
            int columnSpan = context.getResources().getInteger(R.integer.item_column_span);
            items.add(new AddressItem(address, 0, columnSpan, 2));
        }
        ItemSection itemSection = this.fragment.mainItemSection;
        if (itemSection != null) {
            itemSection.update((List) items, true);
        } else {
            throw new IllegalStateException("mainItemSection");
        }
    }
}
