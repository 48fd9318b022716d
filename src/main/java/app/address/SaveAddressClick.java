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

/**
 * Validates the address form. If it passes, it builds an Address and starts a save through the
 * fragment's view model.
 */
public final class SaveAddressClick implements View.OnClickListener {
    public final View view;
    public final AddressFragment fragment;
    public final User user;
    public final Address editing;

    public SaveAddressClick(View view, AddressFragment addressFragment, Address address, User user) {
        this.view = view;
        this.fragment = addressFragment;
        this.user = user;
        this.editing = address;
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
        Editable text = textInputEditText.getText();
        // The name needs at least two characters. House number and postal address need at least
        // one.
        if ((text != null ? text.length() : 0) < 2) {
            TextInputLayout textInputLayout = (TextInputLayout) this.view.findViewById(R.id.addressNameTIL);
            textInputLayout.setError("At least 2 characters needed");
            hasError = true;
        } else {
            hasError = false;
        }
        final TextInputEditText textInputEditText2 = (TextInputEditText) this.view.findViewById(R.id.houseNumber);
        Editable text2 = textInputEditText2.getText();
        if ((text2 != null ? text2.length() : 0) < 1) {
            TextInputLayout textInputLayout2 = (TextInputLayout) this.view.findViewById(R.id.houseNoTIL);
            textInputLayout2.setError("Cannot be empty");
            hasError = true;
        }
        final TextInputEditText textInputEditText4 = (TextInputEditText) this.view.findViewById(R.id.postalAddress);
        Editable text3 = textInputEditText4.getText();
        if ((text3 != null ? text3.length() : 0) < 1) {
            TextInputLayout textInputLayout3 = (TextInputLayout) this.view.findViewById(R.id.postalTIL);
            textInputLayout3.setError("Cannot be empty");
            hasError = true;
        }
        // A missing city, zone or region blocks saving even when every text field passes.
        if (this.fragment.city == null || this.fragment.zone == null || this.fragment.region == null) {
            TextView textView = (TextView) this.view.findViewById(R.id.currentCityText);
            textView.setText("No city selected");
        } else {
            invalid = hasError;
        }
        if (!invalid) {
            String name = textOf(textInputEditText, "view.addressName");
            String houseNumber = textOf(textInputEditText2, "view.houseNumber");
            String postalAddress = textOf(textInputEditText4, "view.postalAddress");
            Place cityP = this.fragment.city;
            Integer id = cityP.getId();
            Place place = this.fragment.region;
            Integer id2 = place.getId();
            Place place2 = this.fragment.zone;
            Integer id3 = place2.getId();
            int userId = user.getId();
            LatLng latLng = this.fragment.currentLatLng;
            // Without a picked location, fixed fallback coordinates are stored.
            double lng = latLng != null ? latLng.latitude : 11.0;
            LatLng latLng2 = this.fragment.currentLatLng;
            Address address = new Address();
            address.setLng(latLng2 != null ? latLng2.longitude : 37.0);
            address.setCityId(id);
            address.setUserId(userId);
            address.setPobox(postalAddress);
            address.setRegionId(id2);
            address.setName(name);
            address.setHouseNo(houseNumber);
            address.setZoneId(id3);
            address.setId(editing != null ? editing.getId() : null);
            address.setLat(lng);
            AddressViewModel viewModel = this.fragment.getViewModel();
            // An address being edited keeps its id and is updated; a new one is added. Loading is
            // posted before the task starts, so observers show progress at once.
            viewModel.loadingState.setValue(Resource.Loading.INSTANCE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, address.getId() != null
                    ? (s, c) -> new SaveAddressJob(viewModel, address).run(c)
                    : (s, c) -> new AddAddressContinuation(viewModel, address, user).addAddress(c));
            // The dialog closes once validation passes, whether or not a save was launched.
            MaterialDialog addressDialog = this.fragment.addressDialog;
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
        }
    }

    private final String textOf(TextInputEditText textInputEditText, String str) {
        Editable text = textInputEditText.getText();
        // String.valueOf on a null String gives the text "null", not an empty string.
        return String.valueOf(text != null ? text.toString() : null);
    }

}
