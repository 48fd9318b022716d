// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps), which needs the
// Play services host: the camera, the markers and the layers of one map, without tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private boolean myLocation, indoor = true, traffic;
    OnMapClickListener clickListener;

    public CameraPosition getCameraPosition() {
        return camera;
    }

    void moveCamera(CameraPosition position) {
        camera = position;
    }

    /** The stand-in has no animation: the camera is where it goes at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.position;
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker from the map. */
    public void clear() {
        markers.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public boolean isMyLocationEnabled() { return myLocation; }
    public void setMyLocationEnabled(boolean on) { myLocation = on; }
    public boolean isIndoorEnabled() { return indoor; }
    public void setIndoorEnabled(boolean on) { indoor = on; }
    public boolean isTrafficEnabled() { return traffic; }
    public void setTrafficEnabled(boolean on) { traffic = on; }
}
