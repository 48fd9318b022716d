package app.itemimage;

import com.google.android.gms.maps.GoogleMap;
import com.raltetra.fetangebeya.mystore.NewStoreActivity;

/**
 * When called, copies the location client's coordinates into selectedLatLng and then shows them on
 * the map.
 */
public final class LocationCallback implements GoogleMap.OnCameraIdleListener {
    public final NewStoreActivity activity;
    public final GoogleMap $locationClient;

    public LocationCallback(NewStoreActivity activity, GoogleMap locationClient) {
        this.activity = activity;
        this.$locationClient = locationClient;
    }

    @Override
    public final void onCameraIdle() {
        this.activity.selectedLatLng = this.$locationClient.getCameraPosition().target;
        this.activity.showLocationOnMap(false);
    }
}
