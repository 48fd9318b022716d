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


/**
 * Rebuilds the main item section from each new address list.
 */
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
        ArrayList arrayList = new ArrayList(it.size());
        for (Address address : it) {
            Context requireContext = this.fragment.requireContext();
            int integer = requireContext.getResources().getInteger(R.integer.item_column_span);
            arrayList.add(new AddressItem(address, 0, integer, 2));
        }
        // If mainItemSection was never set, this ends in an exception instead of skipping the
        // update.
        ItemSection itemSection = this.fragment.mainItemSection;
        if (itemSection != null) {
            itemSection.update((List) arrayList, true);
        } else {
            throw new IllegalStateException("mainItemSection");
        }
    }
}
