package app.address;

import android.view.View;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;

/**
 * A click reloads the fragment's address form through reloadAddressForm.
 */
public final class RequestLocationClick implements View.OnClickListener {
    public final AddressFragment fragment;

    public RequestLocationClick(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public final void onClick(View view) {
        AddressFragment.reloadAddressForm(this.fragment);
    }
}
