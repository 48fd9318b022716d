package app.address2;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.User;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.fragment.shimmer.Resource;
import x.a.n0;

/**
 * Validates the address form. If it passes, it builds an Address and starts a save through the
 * fragment's view model.
 */
public final class SaveAddressClick implements View.OnClickListener {
    public final View view;
    public final AddressFragment fragment;
    public final User user;

    public SaveAddressClick(View view, AddressFragment addressFragment, Address address, User user) {
        this.view = view;
        this.fragment = addressFragment;
        this.user = user;
    }

    @Override
    public final void onClick(View it) {
        // Every field is checked without stopping early, so all errors show at once. A null
        // Editable counts as length 0.
        boolean hasError;
        // Stays true unless city, zone and region are all set; only then does it take the
        // text-field result.
        boolean invalid = true;
        final TextInputEditText textInputEditText = (TextInputEditText) this.view.findViewById(R.id.addressName);
        g0.s.c.i.d(textInputEditText, "view.addressName");
        Editable text = textInputEditText.getText();
        // The name needs at least two characters. House number and postal address need at least
        // one.
        if ((text != null ? text.length() : 0) < 2) {
            TextInputLayout textInputLayout = (TextInputLayout) this.view.findViewById(R.id.addressNameTIL);
            g0.s.c.i.d(textInputLayout, "view.addressNameTIL");
            textInputLayout.setError("At least 2 characters needed");
            hasError = true;
        } else {
            hasError = false;
        }
        final TextInputEditText textInputEditText2 = (TextInputEditText) this.view.findViewById(R.id.houseNumber);
        g0.s.c.i.d(textInputEditText2, "view.houseNumber");
        Editable text2 = textInputEditText2.getText();
        if ((text2 != null ? text2.length() : 0) < 1) {
            TextInputLayout textInputLayout2 = (TextInputLayout) this.view.findViewById(R.id.houseNoTIL);
            g0.s.c.i.d(textInputLayout2, "view.houseNoTIL");
            textInputLayout2.setError("Cannot be empty");
            hasError = true;
        }
        final TextInputEditText textInputEditText4 = (TextInputEditText) this.view.findViewById(R.id.postalAddress);
        g0.s.c.i.d(textInputEditText4, "view.postalAddress");
        Editable text3 = textInputEditText4.getText();
        if ((text3 != null ? text3.length() : 0) < 1) {
            TextInputLayout textInputLayout3 = (TextInputLayout) this.view.findViewById(R.id.addressNameTIL);
            g0.s.c.i.d(textInputLayout3, "view.addressNameTIL");
            textInputLayout3.setError("Cannot be empty");
            hasError = true;
        }
        // A missing city, zone or region blocks saving even when every text field passes.
        if (this.fragment.city == null || this.fragment.zone == null || this.fragment.region == null) {
            TextView textView = (TextView) this.view.findViewById(R.id.currentCityText);
            g0.s.c.i.d(textView, "view.currentCityText");
            textView.setText("No city selected");
        } else {
            invalid = hasError;
        }
        if (!invalid) {
            String name = textOf(textInputEditText, "view.addressName");
            String houseNumber = textOf(textInputEditText2, "view.houseNumber");
            String postalAddress = textOf(textInputEditText4, "view.postalAddress");
            Place cityP = this.fragment.city;
            g0.s.c.i.c(cityP);
            Integer id = cityP.getId();
            Place place = this.fragment.city;
            g0.s.c.i.c(place);
            Integer id2 = place.getId();
            Place place2 = this.fragment.city;
            g0.s.c.i.c(place2);
            Integer id3 = place2.getId();
            int userId = user.getId();
            LatLng latLng = this.fragment.currentLatLng;
            // Without a picked location, fixed fallback coordinates are stored.
            double lng = latLng != null ? latLng.b : 11.0;
            LatLng latLng2 = this.fragment.currentLatLng;
            Address address = new Address(null, latLng2 != null ? latLng2.g : 37.0, null, id, null, userId, 0, null, postalAddress, id2, name, houseNumber, id3, false, null, false, lng, null, null, null, null, 2023637, null);
            AddressViewModel viewModel = this.fragment.getViewModel();
            // An address without an id is not saved. Otherwise Loading is posted before the task
            // starts, so observers show progress at once.
            if (address.getId() != null) {
                viewModel.state.i(Resource.Loading.INSTANCE);
                g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new SaveAddressTask(viewModel, address, null), 2, null);
            }
            // The dialog closes once validation passes, whether or not a save was launched.
            e.a.a.f addressDialog = this.fragment.addressDialog;
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
        }
    }

    private final String textOf(TextInputEditText textInputEditText, String str) {
        g0.s.c.i.d(textInputEditText, str);
        Editable text = textInputEditText.getText();
        // String.valueOf on a null String gives the text "null", not an empty string.
        return String.valueOf(text != null ? text.toString() : null);
    }

}
