/*
 * Lets the user pick a place in a dialog and stores it on the fragment. Each click builds a
 * PlaceSelector seeded with the app-wide place list and shows it inside a MaterialDialog. On OK,
 * it writes the most specific level chosen into fragment.selectedPlace and then refreshes the
 * picker row's header. SearchClickListener reads that same field.
 */
package app.storefront.cityitems;

import android.view.View;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment;
import com.raltetra.fetanuser.model.Place;

import app.list.items.ActionRowItem;
import app.ui.selector.PlaceSelector;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import java.util.List;

public final class PlacePickerClickListener implements View.OnClickListener {

    public final StoreFrontFragment fragment;
    public final ActionRowItem picker;

    public PlacePickerClickListener(StoreFrontFragment fragment, ActionRowItem picker) {

        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        PlaceSelector selector = new PlaceSelector(fragment.requireContext());
        List<Place> places = GebeyaApplication.getInstance().places.getValue();
        // The shared place list may not be loaded yet, and in that case the selector opens without
        // root places.
        if (places != null) {
            selector.setRootPlaces(places);
        }
        MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, selector, false, false, false, false);
        dialog.positiveButton(R.string.common_action_ok, null, new kotlin.jvm.functions.Function1<MaterialDialog, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(MaterialDialog materialDialog) {
                // Picks the most specific level: the city, else the zone, else the region. If all
                // three are null, selectedPlace becomes null, which clears any earlier choice.
                fragment.selectedPlace = selector.getCity();
                if (fragment.selectedPlace == null) {
                    fragment.selectedPlace = selector.getZone();
                }
                if (fragment.selectedPlace == null) {
                    fragment.selectedPlace = selector.getRegion();
                }
                fragment.updateCityHeader(picker);
                return kotlin.Unit.INSTANCE;
            }
        });
        // Cancel only closes the dialog, so selectedPlace keeps its previous value.
        dialog.negativeButton(R.string.common_action_cancel, null, null);
        dialog.show();
    }
}
