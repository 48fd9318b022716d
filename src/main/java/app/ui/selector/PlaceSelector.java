/*
 * A FrameLayout for drilling down a Place hierarchy: a RecyclerView lists the children of the
 * current place, and a ChipGroup shows a reset chip plus chips for the chosen region, zone and
 * city. List rows and chips all call updateSelection. It records the tapped place in currentPlace
 * and in the field matching its type, clears the deeper levels, repoints the adapter and rebuilds
 * the chips through updateChips. The constructor runs init, which must precede other calls because
 * it creates the adapter and attaches the layout that findCachedView searches. setRootPlaces
 * supplies the list shown at start and after each reset.
 */
package app.ui.selector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.DimensionsKt;

import com.raltetra.fetanuser.R;
import com.raltetra.fetanuser.model.Place;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.adapter.PlaceAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PlaceSelector extends FrameLayout {
    public boolean forceCitySelection;
    /**
     * The place last passed to updateSelection, or null after a reset; the chip tagged with it
     * gets the accent colour.
     */
    public Place currentPlace;
    public PlaceAdapter adapter;
    /**
     * The list from setRootPlaces, swapped back into the adapter on every reset.
     */
    public List<Place> rootPlaces;
    /**
     * region, zone and city back chips 1 to 3, and choosing a level clears only the levels below
     * it.
     */
    public Place region;
    public Place zone;
    public Place city;
    public HashMap<Integer, View> viewCache;

    public PlaceSelector(Context context) {
        super(context, null, 0);
        init();
    }

    /**
     * Shows the tapped place's children and files the place by getType. A city only replaces city;
     * a zone replaces zone and clears city; a region replaces region and clears zone and city. A
     * place of any other type, or with a null type, changes currentPlace and the list but none of
     * the three fields.
     */
    public static final void updateSelection(PlaceSelector selector, Place place) {
        selector.currentPlace = place;

        if (place != null) {
            selector.adapter.items = place.getChildren();
            selector.adapter.notifyDataSetChanged();

            String type = selector.currentPlace.getType();
            // For example, region R, then zone Z, then city C fills all three chips. Tapping the R
            // chip afterwards keeps region R but clears zone and city, hiding chips 2 and 3.
            if (Objects.equals(type, Place.Companion.getType_city())) {
                selector.city = selector.currentPlace;
            } else if (Objects.equals(type, Place.Companion.getType_zone())) {
                selector.zone = selector.currentPlace;

                selector.city = null;
            } else if (Objects.equals(type, Place.Companion.getType_region())) {

                selector.region = selector.currentPlace;
                selector.zone = null;
                selector.city = null;
            }
        } else {
            selector.city = null;
            selector.zone = null;
            selector.region = null;
            selector.adapter.swap(selector.rootPlaces);
        }

        // Runs on both paths so the chips follow the fields just updated.
        selector.updateChips();
    }

    /**
     * The layout must be added before findCachedView looks up the RecyclerView. rootPlaces is
     * still null when the constructor gets here, so the adapter starts with a null list until
     * setRootPlaces.
     */
    public final void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.places_selecting_layout, null);
        addView(view, getLayoutParams());

        adapter = new PlaceAdapter(rootPlaces);
        // List taps take the same updateSelection path that the chips use.
        adapter.listener = new PlaceAdapter.PlaceClickListener() {
            @Override
            public void onPlaceClick(Place place) {
                updateSelection(PlaceSelector.this, place);
            }
        };

        RecyclerView placesRecyclerView = (RecyclerView) findCachedView(R.id.placesRecyclerView);
        placesRecyclerView.setAdapter(adapter);
        placesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        updateChips();
    }

    /**
     * Creates four chips once, while the ChipGroup is empty. On every call it sets each chip's
     * visibility, label and tag from region, zone and city, then highlights the chip whose tag
     * equals currentPlace.
     */
    public final void updateChips() {

        if (((ChipGroup) findCachedView(R.id.selecteChipGroup)).getChildCount() == 0) {
            // Index 0 is the reset chip. Indexes 1 to 3 start hidden and pass themselves to
            // PlaceChipListener, which reads the tag at click time.
            for (int x = 0; x <= 3; x++) {
                Chip chip = new Chip(getContext());
                chip.setCloseIconVisible(true);
                chip.setCloseIconResource(R.drawable.ic_chevron_right);
                chip.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
                chip.setChipBackgroundColorResource(R.color.white);
                chip.setChipStrokeWidth(DimensionsKt.dpToPx(0.6f, getContext()));

                if (x == 0) {
                    chip.setText(R.string.ethiopia_short);
                    chip.setOnClickListener(new PlaceResetListener(0, this));
                    chip.setOnCloseIconClickListener(new PlaceResetListener(1, this));

                } else {
                    chip.setOnCloseIconClickListener(new PlaceChipListener(0, this, chip));
                    chip.setOnClickListener(new PlaceChipListener(1, this, chip));
                    chip.setVisibility(View.GONE);
                }
                ((ChipGroup) findCachedView(R.id.selecteChipGroup)).addView(chip);
            }
        }

        boolean regionVisible = region != null;
        boolean zoneVisible = zone != null;
        boolean cityVisible = city != null;

        int childCount = ((ChipGroup) findCachedView(R.id.selecteChipGroup)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View chip = ((ChipGroup) findCachedView(R.id.selecteChipGroup)).getChildAt(i);
            switch (i) {
                case 0:
                    chip.setVisibility(View.VISIBLE);
                    // A null tag keeps chip 0 out of the highlight step, so its background stays
                    // the white set at creation.
                    chip.setTag(R.id.id_for_place_chipgroup, null);
                    break;
                case 1:
                    if (regionVisible) {
                        chip.setVisibility(View.VISIBLE);
                        ((Chip) chip).setText(region.getName());
                    } else {
                        chip.setVisibility(View.GONE);
                    }

                    // The tag is written even when region is null, so a hidden chip holds no old
                    // place.
                    chip.setTag(R.id.id_for_place_chipgroup, region);
                    break;

                case 2:
                    if (zoneVisible) {
                        chip.setVisibility(View.VISIBLE);
                        ((Chip) chip).setText(zone.getName());
                    } else {
                        chip.setVisibility(View.GONE);
                    }

                    chip.setTag(R.id.id_for_place_chipgroup, zone);
                    break;
                case 3:
                    if (cityVisible) {
                        chip.setVisibility(View.VISIBLE);
                        ((Chip) chip).setText(city.getName());
                    } else {
                        chip.setVisibility(View.GONE);
                    }

                    chip.setTag(R.id.id_for_place_chipgroup, city);
                    break;
            }

            // For example, after region R then zone Z, currentPlace is Z: chip 1, tagged R, is set
            // transparent and chip 2, tagged Z, gets colorAccent. Chip 3, tagged null, keeps its
            // last background.
            Object tag = chip.getTag(R.id.id_for_place_chipgroup);

            if (tag != null) {
                if (Objects.equals(tag, currentPlace))
                    ((Chip) chip).setChipBackgroundColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                chip.getContext(),
                                R.color.colorAccent
                            )
                        )
                    );
                else ((Chip) chip).setChipBackgroundColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            chip.getContext(),
                            android.R.color.transparent
                        )
                    )
                );
            }

        }
    }

    /**
     * Stores the list for later resets and shows it at once, without touching the selection fields
     * or chips.
     */
    public final void setRootPlaces(List<Place> places) {
        rootPlaces = places;
        adapter.items = places;
        adapter.notifyDataSetChanged();
        ((RecyclerView) findCachedView(R.id.placesRecyclerView)).postInvalidate();
    }

    /**
     * Caches findViewById results per id in viewCache. A null result is stored too, but get then
     * returns null again, so a view that isn't found is searched for on every call.
     */
    public View findCachedView(int id) {

        if (viewCache == null) viewCache = new HashMap<>();

        View v = viewCache.get(id);

        if (v == null) {

            v = findViewById(id);
            viewCache.put(id, v);
        }

        return v;
    }

    public final Place getCity() {
        return city;
    }

    public final Place getCurrentPlace() {
        return currentPlace;
    }

    public final boolean getForceCitySelection() {
        return forceCitySelection;
    }

    public final Place getRegion() {
        return region;
    }

    public final Place getZone() {
        return zone;
    }

    /**
     * Setters like this one only assign the field; the chips change on the next updateSelection or
     * updateChips call.
     */
    public final void setCity(Place city) {
        this.city = city;
    }

    public final void setCurrentPlace(Place currentPlace) {
        this.currentPlace = currentPlace;
    }

    public final void setForceCitySelection(boolean forceCitySelection) {
        this.forceCitySelection = forceCitySelection;
    }

    // The listener is accepted but not stored.
    public final void setOnAllSelectionListener(Function1<? super Place, Unit> l) {

    }

    // The listener is accepted but not stored.
    public final void setOnSelectionListener(Function1<? super Place, Unit> l) {

    }

    public final void setRegion(Place region) {
        this.region = region;
    }

    public final void setZone(Place zone) {
        this.zone = zone;
    }
}
