/*
 * Click handler that forwards every click to the fragment's static address-action handler; only
 * the fragment is kept, and the address and user passed in are not stored.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;

public final class AddressActionClick implements View.OnClickListener {
    public final AddressFragment fragment;

    public AddressActionClick(AddressFragment addressFragment, Address address, User user) {
        this.fragment = addressFragment;
    }

    @Override
    public final void onClick(View view) {
        AddressFragment.handleAddressAction(this.fragment);
    }
}
