/*
 * Click handler that hides the store map, copies the map camera's current center into the
 * activity's lastLatLng, then prints that position in the location result text.
 */
package app.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.User;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapConfirmClickListener implements View.OnClickListener {
    public final View view;
    public final ItemDetailActivity activity;

    @Override
    public final void onClick(View v) {
        FrameLayout storeMap = (FrameLayout) this.view.findViewById(R.id.storeMap);
        // The map container is hidden before the camera is read, so the map closes even when no
        // position can be taken.
        storeMap.setVisibility(View.GONE);
        GoogleMap map = this.activity.map;
        // A missing map, camera position or target leaves lastLatLng and the label unchanged.
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            if (position != null) {
                LatLng latLng = position.target;
                if (latLng != null) {
                    this.activity.lastLatLng = latLng;
                    TextView locationResult = (TextView) this.view.findViewById(R.id.locationResultTV);
                    // String.valueOf shows the position using LatLng's own toString text.
                    locationResult.setText(String.valueOf(this.activity.lastLatLng));
                }
            }
        }
    }

    public MapConfirmClickListener(View view, ItemDetailActivity activity, User user) {
        this.view = view;
        this.activity = activity;
    }
}
