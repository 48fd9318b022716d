// Stand-in for Google Maps' UiSettings (com.google.android.gms:play-services-maps): which map
// controls are on.
package com.google.android.gms.maps;

/**
 * Flags are only stored; unlike the real map, nothing is drawn.
 */
public final class UiSettings {
    private boolean zoomControls, compass = true, myLocationButton = true, mapToolbar = true;

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean on) { compass = on; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean on) { mapToolbar = on; }
}
