// Stand-in for Google Maps' MapView (com.google.android.gms:play-services-maps), which needs the Play
// services host: a plain view holding one GoogleMap. Dragging pans the camera and a tap reports the
// point under the finger, on a flat projection of 256 * 2^zoom dp per 360 degrees.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density);
    }

    /**
     * Latitude here changes by the same degrees per pixel at every height, whereas the real map
     * uses the Mercator projection, whose latitude scale grows toward the poles.
     */
    private LatLng at(float x, float y) {
        LatLng c = map.getCameraPosition().target;
        double d = degreesPerPixel();
        return new LatLng(c.latitude - (y - getHeight() / 2f) * d, c.longitude + (x - getWidth() / 2f) * d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragged |= Math.hypot(ev.getX() - downX, ev.getY() - downY) > slop;
                if (dragged) {
                    CameraPosition c = map.getCameraPosition();
                    map.moveCamera(new CameraPosition(at(getWidth() / 2f - (ev.getX() - lastX), getHeight() / 2f - (ev.getY() - lastY)), c.zoom));
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && map.clickListener != null) map.clickListener.onMapClick(at(ev.getX(), ev.getY()));
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("map.lat")) {
            map.moveCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble("map.lat"),
                    savedInstanceState.getDouble("map.lng")), savedInstanceState.getFloat("map.zoom")));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDouble("map.lat", c.target.latitude);
        outState.putDouble("map.lng", c.target.longitude);
        outState.putFloat("map.zoom", c.zoom);
    }

    /**
     * These lifecycle methods are empty in this stub; the real MapView needs each one forwarded
     * from the host to start, pause and free the map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
