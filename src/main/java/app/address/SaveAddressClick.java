/*
 * Validates the address form in the dialog view and, if it is valid, builds an Address and saves
 * it through the view model on a background coroutine. Text fields are checked first, then the
 * fragment's selected city, zone and region. The coordinates come from the fragment's
 * currentLatLng, which the map picker sets. An address being edited turns the save into an update
 * of that id; otherwise a new address is added. The address dialog is dismissed once the task has
 * been launched.
 */
package app.address;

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
import androidx.lifecycle.ViewModelKt;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SaveAddressClick implements View.OnClickListener {
    public final View view;
    public final AddressFragment fragment;
    public final User user;
    /**
     * The address being edited, or null when a new one is being created; only its id is used.
     */
    public final Address editing;

    public SaveAddressClick(View view, AddressFragment addressFragment, Address address, User user) {
        this.view = view;
        this.fragment = addressFragment;
        this.user = user;
        this.editing = address;
    }

    @Override
    public final void onClick(View it) {
        // hasError collects text field failures; invalid starts true and becomes false only when
        // all places are chosen and no field failed.
        boolean hasError;
        boolean invalid = true;
        final TextInputEditText nameInput = (TextInputEditText) this.view.findViewById(R.id.addressName);
        Editable nameText = nameInput.getText();
        // The name needs at least two characters: a name of "A" has length 1, so the layout shows
        // an error and hasError becomes true. Null text counts as length 0.
        if ((nameText != null ? nameText.length() : 0) < 2) {
            TextInputLayout nameLayout = (TextInputLayout) this.view.findViewById(R.id.addressNameTIL);
            nameLayout.setError("At least 2 characters needed");
            hasError = true;
        } else {
            hasError = false;
        }
        // Each check runs even after an earlier failure, so every bad field shows its own error at
        // the same time.
        final TextInputEditText houseNumberInput = (TextInputEditText) this.view.findViewById(R.id.houseNumber);
        Editable houseNumberText = houseNumberInput.getText();
        if ((houseNumberText != null ? houseNumberText.length() : 0) < 1) {
            TextInputLayout houseNumberLayout = (TextInputLayout) this.view.findViewById(R.id.houseNoTIL);
            houseNumberLayout.setError("Cannot be empty");
            hasError = true;
        }
        final TextInputEditText postalAddressInput = (TextInputEditText) this.view.findViewById(R.id.postalAddress);
        Editable postalAddressText = postalAddressInput.getText();
        if ((postalAddressText != null ? postalAddressText.length() : 0) < 1) {
            TextInputLayout postalAddressLayout = (TextInputLayout) this.view.findViewById(R.id.postalTIL);
            postalAddressLayout.setError("Cannot be empty");
            hasError = true;
        }
        // A missing city, zone or region keeps invalid true even when all text fields pass, and
        // only the city label reports it.
        if (this.fragment.city == null || this.fragment.zone == null || this.fragment.region == null) {
            TextView cityText = (TextView) this.view.findViewById(R.id.currentCityText);
            cityText.setText("No city selected");
        } else {
            invalid = hasError;
        }
        if (!invalid) {
            String name = textOf(nameInput, "view.addressName");
            String houseNumber = textOf(houseNumberInput, "view.houseNumber");
            String postalAddress = textOf(postalAddressInput, "view.postalAddress");
            Place city = this.fragment.city;
            Integer cityId = city.getId();
            Place region = this.fragment.region;
            Integer regionId = region.getId();
            Place zone = this.fragment.zone;
            Integer zoneId = zone.getId();
            int userId = user.getId();
            LatLng latLng = this.fragment.currentLatLng;
            // Without a picked location, the fixed coordinates 11.0 (latitude) and 37.0
            // (longitude) are used.
            double lat = latLng != null ? latLng.latitude : 11.0;
            Address address = new Address();
            address.setLng(latLng != null ? latLng.longitude : 37.0);
            address.setCityId(cityId);
            address.setUserId(userId);
            address.setPobox(postalAddress);
            address.setRegionId(regionId);
            address.setName(name);
            address.setHouseNo(houseNumber);
            address.setZoneId(zoneId);
            // A null id marks the address as new, and this choice drives the update-or-add branch
            // below.
            address.setId(editing != null ? editing.getId() : null);
            address.setLat(lat);
            AddressViewModel viewModel = this.fragment.getViewModel();
            // An address being edited keeps its id and is updated; a new one is added. Loading is
            // posted before the task starts, so observers show progress at once.
            viewModel.loadingState.setValue(Resource.Loading.INSTANCE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, address.getId() != null
                    ? (s, c) -> new UpdateAddressContinuation(viewModel, address).run(c)
                    : (s, c) -> new AddAddressContinuation(viewModel, address, user).addAddress(c));
            // The dialog closes right after the launch, without waiting for the save to finish.
            MaterialDialog addressDialog = this.fragment.addressDialog;
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
        }
    }

    /**
     * Returns the field's text as a String; it is called only after the length checks, which
     * ensure the text is non-null.
     */
    private final String textOf(TextInputEditText input, String description) {
        Editable text = input.getText();
        return String.valueOf(text != null ? text.toString() : null);
    }

}
