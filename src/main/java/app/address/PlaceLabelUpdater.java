/*
 * Callback that copies the city, zone and region chosen in a place selector onto the item detail
 * activity. When the address view and its current-city text exist, it then writes those places
 * into that text as "region . zone . city".
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Place;

import app.ui.selector.PlaceSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceLabelUpdater extends Lambda implements Function1 {
    public final PlaceSelector selector;
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object dialog) {
        // The activity fields are updated first, even when the address view is missing, so later
        // reads see the new choice.
        this.activity.cityPlace = this.selector.getCity();
        this.activity.zonePlace = this.selector.getZone();
        this.activity.regionPlace = this.selector.getRegion();
        View addressView = this.activity.addressView;
        if (addressView != null) {
            TextView cityText = (TextView) addressView.findViewById(R.id.currentCityText);
            if (cityText != null) {
                StringBuilder label = new StringBuilder();
                Place region = this.activity.regionPlace;
                String regionName;
                // A missing region or region name gives an empty string; for example, a null
                // region with zone Z and city C yields " . Z . C".
                if (region == null || (regionName = region.getName()) == null) {
                    regionName = "";
                }
                label.append(regionName);
                label.append(" . ");
                Place zone = this.activity.zonePlace;
                String cityName = " ";
                String zoneName;
                // Zone and city fall back to a single space instead, so with nothing chosen the
                // label reads " .   .  ".
                if (zone == null || (zoneName = zone.getName()) == null) {
                    zoneName = " ";
                }
                label.append(zoneName);
                label.append(" . ");
                Place city = this.activity.cityPlace;
                if (city != null) {
                    String name = city.getName();
                    if (name != null) {
                        cityName = name;
                    }
                }
                label.append(cityName);
                cityText.setText(label.toString());
            }
        }
        return Unit.INSTANCE;
    }

    public PlaceLabelUpdater(PlaceSelector placeSelector, ItemDetailActivity itemDetailActivity) {
        super(1);
        this.selector = placeSelector;
        this.activity = itemDetailActivity;
    }
}
