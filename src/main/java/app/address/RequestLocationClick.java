/*
 * Click handler that asks the fragment to request the device location; it holds only the fragment,
 * and all location handling is done by the fragment's requestLocation method.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;

public final class RequestLocationClick implements View.OnClickListener {
    public final AddressFragment fragment;

    public RequestLocationClick(AddressFragment addressFragment, Address address, User user) {
        this.fragment = addressFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.requestLocation();
    }
}
