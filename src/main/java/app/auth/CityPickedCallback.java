/*
 * Runs when a place is chosen in the PlaceSelector dialog: it copies the selector's city, zone and
 * region onto the sign-up view, then labels the pickCity button with the city name, falling back
 * to the region name.
 */
package app.auth;

import app.ui.selector.PlaceSelector;

import com.raltetra.fetanuser.FetanSignUpView;
import com.raltetra.fetanuser.R;
import com.raltetra.fetanuser.model.Place;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handle on city picked
 */
public final class CityPickedCallback extends Lambda implements Function1 {
    public final PlaceSelector selection;
    public final FetanSignUpView view;


    @Override
    public Object invoke(Object dialog) {
        view.setCity(this.selection.getCity());
        view.setZone(this.selection.getZone());
        view.setRegion(this.selection.getRegion());
        MaterialButton pickCity = (MaterialButton)view.findCachedView(R.id.pickCity);
        Place city = view.getCity();
        String name;
        // The fallback applies when the city is null or has no name. For example, if only a region
        // was picked, the button shows the region's name; if neither was picked, the text is set
        // to null. The zone never affects the label.
        if (city == null || (name = city.getName()) == null) {
            Place region = view.getRegion();
            if (region != null) {
                name = region.getName();
            } else {
                name = null;
            }
        }

        pickCity.setText(name);
        return Unit.INSTANCE;
    }

    public CityPickedCallback(PlaceSelector selection, FetanSignUpView view) {
        // Arity 1: invoke takes one argument, the dialog, which it does not read.
        super(1);
        this.selection = selection;
        this.view = view;
    }


}
