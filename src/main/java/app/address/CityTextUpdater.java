/*
 * Dialog callback that copies the city, zone and region chosen in a PlaceSelector into the address
 * fragment, then writes them into the currentCityText view as "region . zone . city". It returns
 * Unit so it can serve as a Kotlin one-argument function; the dialog argument is ignored.
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import app.ui.selector.PlaceSelector;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CityTextUpdater extends Lambda implements Function1 {
    public final PlaceSelector placeSelector;

    public final AddressFragment fragment;

    public CityTextUpdater(PlaceSelector placeSelector, AddressFragment addressFragment) {
        super(1);
        this.placeSelector = placeSelector;
        this.fragment = addressFragment;
    }

    @Override
    public final Object invoke(Object dialog) {
        this.fragment.city = this.placeSelector.getCity();
        this.fragment.zone = this.placeSelector.getZone();
        this.fragment.region = this.placeSelector.getRegion();
        View rootView = this.fragment.rootView;
        // When the fragment has no root view, the place fields are still updated but no text is
        // written.
        TextView textView = rootView != null ? (TextView) rootView.findViewById(R.id.currentCityText) : null;
        if (textView != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Place region = this.fragment.region;
            String regionName = region != null ? region.getName() : null;
            // A missing region becomes an empty string, while a missing zone or city becomes a
            // single space, so with only a city named X the text reads " .   . X".
            if (regionName == null) {
                regionName = "";
            }
            Place zone = this.fragment.zone;
            String zoneName = zone != null ? zone.getName() : null;
            if (zoneName == null) {
                zoneName = " ";
            }
            String cityName = " ";
            Place city = this.fragment.city;
            if (city != null) {
                String name = city.getName();
                if (name != null) {
                    cityName = name;
                }
            }
            textView.setText(stringBuilder.append(regionName).append(" . ").append(zoneName).append(" . ").append(cityName).toString());
        }
        return Unit.INSTANCE;
    }
}
