/*
 * Runs when the location dialog is confirmed: it stores the selector's city, zone and region on
 * the NewStoreActivity, then writes them into the current-city text as region, zone and city
 * joined by " . ". Its argument is not used.
 */
package app.itemimage;

import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.mystore.NewStoreActivity;
import com.raltetra.fetanuser.model.Place;

import app.ui.selector.PlaceSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationTextUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PlaceSelector locationSelection;
    public final NewStoreActivity activity;

    public LocationTextUpdater(PlaceSelector locationSelection, NewStoreActivity activity) {
        super(1);
        this.locationSelection = locationSelection;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object dialog) {
        // These fields are written before the text is built, because the text is read back from
        // them rather than from the selector.
        this.activity.cityPlace = this.locationSelection.getCity();
        this.activity.zonePlace = this.locationSelection.getZone();
        this.activity.regionPlace = this.locationSelection.getRegion();
        TextView cityText = (TextView) this.activity.findViewById(R.id.currentCityText);
        StringBuilder builder = new StringBuilder();
        // Shown as "region . zone . city"
        Place region = this.activity.regionPlace;
        String regionName;
        // A missing region or region name becomes an empty string, while a missing zone or city
        // becomes a single space, so with only zone Z set the text reads " . Z .  ".
        if (region == null || (regionName = region.getName()) == null) {
            regionName = "";
        }

        StringBuilder withRegion = builder.append(regionName).append(" . ");
        Place zone = this.activity.zonePlace;
        String cityName = " ";
        String zoneName;
        if (zone == null || (zoneName = zone.getName()) == null) {
            zoneName = " ";
        }

        StringBuilder withZone = withRegion.append(zoneName).append(" . ");
        Place city = this.activity.cityPlace;
        if (city != null) {
            String name = city.getName();
            if (name != null) {
                cityName = name;
            }
        }

        cityText.setText(withZone.append(cityName).toString());
        return Unit.INSTANCE;
    }
}
