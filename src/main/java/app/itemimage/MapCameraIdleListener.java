package app.itemimage;

import com.google.android.gms.maps.GoogleMap;
import com.raltetra.fetangebeya.mystore.NewStoreActivity;

/**
 * When called, copies the map camera's target into selectedLatLng and then shows it on the map.
 */
public final class MapCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final NewStoreActivity activity;
    public final GoogleMap map;

    public MapCameraIdleListener(NewStoreActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void onCameraIdle() {
        this.activity.selectedLatLng = this.map.getCameraPosition().target;
        this.activity.showLocationOnMap(false);
    }
}
