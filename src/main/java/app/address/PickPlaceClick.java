/*
 * Bridges a view click to the place picker of the fragment captured at construction; the clicked
 * view is never read.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;

/**
 * A click opens the form's place picker (AddressFragment.showPlacePicker).
 */
public final class PickPlaceClick implements View.OnClickListener {
    public final AddressFragment fragment;

    public PickPlaceClick(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public final void onClick(View view) {
        // A static call, so the held fragment is passed in as its argument.
        AddressFragment.showPlacePicker(this.fragment);
    }
}
