package app.address;

import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetanuser.model.Place;

import app.ui.selector.PlaceSelector;

public final class PlaceSelectAction extends g0.s.c.j implements g0.s.b.l {
    public final PlaceSelector selector;
    public final SearchActivity activity;

    @Override
    public Object invoke(Object dialog) {
        g0.s.c.i.e((e.a.a.f) dialog, "it");
        this.activity.selectedPlace = this.selector.getCurrentPlace();
        TextView textView = (TextView) this.activity.findCachedView(R.id.placeSelect);
        g0.s.c.i.d(textView, "placeSelect");
        Place place = this.activity.selectedPlace;
        String name = null;
        if (place != null) {
            name = place.getName();
        }
        // Without a selected place or its name, the label falls back to the pick-place prompt.
        if (name == null) {
            name = this.activity.getString(R.string.pick_place);
        }
        textView.setText(name);
        // The place dialog may be absent and is dismissed only if it is held.
        e.a.a.f placeDialog = this.activity.placeDialog;
        if (placeDialog != null) {
            placeDialog.dismiss();
        }
        ImageButton imageButton = (ImageButton) this.activity.findCachedView(R.id.clearCategoryPlace);
        SearchActivity searchActivity = this.activity;
        // The clear button takes one color while a category or place is selected, and another when
        // neither is.
        imageButton.setColorFilter((searchActivity.selectedCategory != null || searchActivity.selectedPlace != null) ? -65536 : -3355444);
        return g0.m.a;
    }

    public PlaceSelectAction(PlaceSelector placeSelector, SearchActivity searchActivity) {
        super(1);
        this.selector = placeSelector;
        this.activity = searchActivity;
    }
}
