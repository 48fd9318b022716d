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
    public final PlaceSelector location;
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object dialog) {
        // All three levels are copied from the selector first, because the label below reads them
        // back from the activity.
        this.activity.cityPlace = this.location.getCity();
        this.activity.zonePlace = this.location.getZone();
        this.activity.regionPlace = this.location.getRegion();
        // When the address view or its text view is missing, no label is written, but the places
        // are still stored.
        View view = this.activity.addressView;
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.currentCityText);
            if (textView != null) {
                // The label is region . zone . city, for example "A . B . C". A missing region
                // name gives empty text, and a missing zone or city gives a single space.
                StringBuilder sb = new StringBuilder();
                Place place = this.activity.regionPlace;
                String name;
                if (place == null || (name = place.getName()) == null) {
                    name = "";
                }
                sb.append(name);
                sb.append(" . ");
                Place place2 = this.activity.zonePlace;
                String str2 = " ";
                String name2;
                if (place2 == null || (name2 = place2.getName()) == null) {
                    name2 = " ";
                }
                sb.append(name2);
                sb.append(" . ");
                Place place3 = this.activity.cityPlace;
                if (place3 != null) {
                    String name3 = place3.getName();
                    if (name3 != null) {
                        str2 = name3;
                    }
                }
                sb.append(str2);
                textView.setText(sb.toString());
            }
        }
        return Unit.INSTANCE;
    }

    public PlaceLabelUpdater(PlaceSelector placeSelector, ItemDetailActivity itemDetailActivity) {
        super(1);
        this.location = placeSelector;
        this.activity = itemDetailActivity;
    }
}
