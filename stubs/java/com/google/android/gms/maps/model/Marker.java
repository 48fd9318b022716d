// Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps): a marker placed on a
// map, which can be moved.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    public final String title;
    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
