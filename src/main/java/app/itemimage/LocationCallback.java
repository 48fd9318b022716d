package app.itemimage;

import com.raltetra.fetangebeya.mystore.NewStoreActivity;

/**
 * When called, copies the location client's coordinates into selectedLatLng and then shows them on
 * the map.
 */
public final class LocationCallback implements e.h.a.c.g.b.b_2 {
    public final NewStoreActivity activity;
    public final e.h.a.c.g.b $locationClient;

    public LocationCallback(NewStoreActivity activity, e.h.a.c.g.b locationClient) {
        this.activity = activity;
        this.$locationClient = locationClient;
    }

    @Override
    public final void a() {
        this.activity.selectedLatLng = this.$locationClient.c().b;
        this.activity.showLocationOnMap(false);
    }
}
