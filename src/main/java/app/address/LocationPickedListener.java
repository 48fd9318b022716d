/*
 * Confirms a location picked on the map: it hides the map container and takes the map camera's
 * centre as the chosen point. The point is stored on the fragment as currentLatLng, which
 * SaveAddressClick later reads for the saved coordinates, and it is echoed in the result text.
 */
package app.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class LocationPickedListener implements View.OnClickListener {
    public final View view;
    public final AddressFragment fragment;

    public LocationPickedListener(View view, AddressFragment addressFragment, Address address, User user) {
        this.view = view;
        this.fragment = addressFragment;
    }

    @Override
    public final void onClick(View it) {
        FrameLayout frameLayout = (FrameLayout) this.view.findViewById(R.id.storeMap);
        frameLayout.setVisibility(View.GONE);

        CameraPosition cameraPosition;
        // With no map or no camera target, the map is still hidden but the previous currentLatLng
        // and result text stay unchanged.
        if (fragment.googleMap != null) {
            cameraPosition = fragment.googleMap.getCameraPosition();
            if (cameraPosition != null) {
                LatLng target = cameraPosition.target;
                if (target != null) {
                    fragment.currentLatLng = target;
                    TextView locationResultTV = (TextView) this.view.findViewById(R.id.locationResultTV);
                    // The label shows the LatLng's own string form, not a formatted address.
                    locationResultTV.setText(String.valueOf(fragment.currentLatLng));
                }
            }
        }
    }
}
