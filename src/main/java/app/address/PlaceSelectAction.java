/*
 * Dialog callback for the search screen that stores the place chosen in a place selector and shows
 * its name, or the pick-place string, on the place text. It then closes the activity's place
 * dialog and recolors the clear button.
 */
package app.address;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetanuser.model.Place;

import app.ui.selector.PlaceSelector;

public final class PlaceSelectAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final PlaceSelector selector;
    public final SearchActivity activity;

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        // The place is stored before the label is built, because both the name and the clear
        // button color are read back from selectedPlace.
        this.activity.selectedPlace = this.selector.getCurrentPlace();
        TextView placeSelect = (TextView) this.activity.findCachedView(R.id.placeSelect);
        Place place = this.activity.selectedPlace;
        String name = null;
        if (place != null) {
            name = place.getName();
        }
        // A null place, or a place without a name, shows the R.string.pick_place text.
        if (name == null) {
            name = this.activity.getString(R.string.pick_place);
        }
        placeSelect.setText(name);
        MaterialDialog placeDialog = this.activity.placeDialog;
        if (placeDialog != null) {
            placeDialog.dismiss();
        }
        ImageButton clearButton = (ImageButton) this.activity.findCachedView(R.id.clearCategoryPlace);
        SearchActivity searchActivity = this.activity;
        // The clear button is red while a category or a place is selected, and light gray only
        // when both are null.
        clearButton.setColorFilter((searchActivity.selectedCategory != null || searchActivity.selectedPlace != null) ? Color.RED : Color.LTGRAY);
        return Unit.INSTANCE;
    }

    public PlaceSelectAction(PlaceSelector placeSelector, SearchActivity searchActivity) {
        super(1);
        this.selector = placeSelector;
        this.activity = searchActivity;
    }
}
