/*
 * A FrameLayout for drilling down a Category tree: a RecyclerView lists the children of the
 * current category, and a ChipGroup shows a reset chip plus chips for the chosen top-level
 * category and subcategory. Taps on list rows and on chips all go to updateSelection. It updates
 * the shared fields currentCategory, category and subcategory, repoints the adapter, then calls
 * updateChips to redraw the chips from those fields. The constructor runs init, which must come
 * before other calls because it creates the adapter and attaches the layout that findCachedView
 * searches. setRootCategories supplies the list shown at start and after each reset.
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
import com.raltetra.fetanuser.model.Category;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.adapter.CategoryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CategorySelector extends FrameLayout {
    /**
     * When true, choosing a subcategory reports it through onCategorySelectedListener; when false,
     * no shown code invokes that listener.
     */
    public boolean forceSubCategorySelection;
    /**
     * Called with (category, subcategory) only from updateSelection's subcategory branch; when
     * null, nothing is notified.
     */
    public Function2<? super Category, ? super Category, Unit> onCategorySelectedListener;
    /**
     * The category last passed to updateSelection, or null after a reset; updateChips gives the
     * chip tagged with it the accent colour.
     */
    public Category currentCategory;
    public CategoryAdapter adapter;
    /**
     * The list from setRootCategories, swapped back into the adapter on every reset.
     */
    public List<Category> rootCategories;
    /**
     * Backs chip 1 and holds the last top-level choice.
     */
    public Category category;
    /**
     * Backs chip 2 and holds the last deeper choice; it is cleared whenever a top-level category
     * is chosen.
     */
    public Category subcategory;
    public Category city;
    /**
     * Views found by id, created lazily by findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    public CategorySelector(Context context) {
        super(context, null, 0);
        init();
    }

    /**
     * Makes category current and lists its children, while null returns to the root list. A parentId of
     * 0 marks a top-level category: it replaces category and clears subcategory. Any other id
     * becomes subcategory, and category keeps its earlier value.
     */
    public static final void updateSelection(CategorySelector selector, Category category) {
        selector.currentCategory = category;
        if (category != null) {
            // The adapter's items are replaced directly and the whole list is refreshed, so the
            // list now shows the tapped category's children.
            selector.adapter.items = category.getChildren();
            selector.adapter.notifyDataSetChanged();

            if (selector.currentCategory.getParentId() == 0) {
                selector.category = selector.currentCategory;

                selector.subcategory = null;
            } else {
                selector.subcategory = selector.currentCategory;

                // The listener fires only here, after subcategory is set. It gets category as last
                // stored, which is null if no top-level category was chosen since the last reset.
                // Top-level picks and resets never notify.
                if (selector.forceSubCategorySelection) {
                    if (selector.onCategorySelectedListener != null) {
                        selector.onCategorySelectedListener.invoke(selector.category, selector.subcategory);
                    }
                }
            }

        } else {
            selector.category = null;
            selector.subcategory = null;
            // The reset path uses swap with rootCategories, so it shows whatever list
            // setRootCategories last stored.
            selector.adapter.swap(selector.rootCategories);
        }

        // Runs on both paths so the chips' visibility, labels, tags and highlight follow the
        // fields just changed.
        selector.updateChips();
    }

    /**
     * Order matters: the layout is inflated and added before findCachedView looks up the
     * RecyclerView and ChipGroup inside it, and the adapter exists before any tap can reach
     * updateSelection.
     */
    public final void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.places_selecting_layout, null);
        addView(view, getLayoutParams());

        // The adapter gets rootCategories as it is now, which is null when reached from the
        // constructor. setRootCategories supplies the list later.
        adapter = new CategoryAdapter(rootCategories);
        // List taps take the same updateSelection path that the chips use.
        adapter.listener = new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(Category category) {
                updateSelection(CategorySelector.this, category);
            }
        };

        RecyclerView placesRecyclerView = (RecyclerView) findCachedView(R.id.placesRecyclerView);
        placesRecyclerView.setAdapter(adapter);
        placesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Builds the chips now, so the reset chip is shown before any selection.
        updateChips();
    }

    /**
     * Creates three chips once, while the ChipGroup is empty. On every call it sets each chip's
     * visibility, label and tag from category and subcategory, then highlights the chip whose tag
     * equals currentCategory.
     */
    public final void updateChips() {

        if (((ChipGroup) findCachedView(R.id.selecteChipGroup)).getChildCount() == 0) {
            // Index 0 is the reset chip. Indexes 1 and 2 start hidden and pass themselves to
            // CategoryChipListener, so a click selects whatever category the chip is later tagged
            // with.
            for (int x = 0; x <= 2; x++) {
                Chip chip = new Chip(getContext());
                chip.setCloseIconVisible(true);
                chip.setCloseIconResource(R.drawable.ic_chevron_right);
                chip.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
                chip.setChipBackgroundColorResource(R.color.white);
                chip.setChipStrokeWidth(DimensionsKt.dpToPx(0.6f, getContext()));

                if (x == 0) {
                    chip.setText(R.string.all);
                    chip.setOnClickListener(new CategoryResetListener(0, this));
                    chip.setOnCloseIconClickListener(new CategoryResetListener(1, this));

                } else {
                    chip.setOnCloseIconClickListener(new CategoryChipListener(0, this, chip));
                    chip.setOnClickListener(new CategoryChipListener(1, this, chip));
                    chip.setVisibility(View.GONE);
                }
                ((ChipGroup) findCachedView(R.id.selecteChipGroup)).addView(chip);
            }
        }

        boolean categoryVisible = category != null;
        boolean subcategoryVisible = subcategory != null;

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
                    if (categoryVisible) {
                        chip.setVisibility(View.VISIBLE);
                        ((Chip) chip).setText(category.getName());
                    } else {
                        chip.setVisibility(View.GONE);
                    }
                    // The tag is written even when category is null, so a hidden chip 1 carries no
                    // old category.
                    chip.setTag(R.id.id_for_place_chipgroup, category);
                    break;
                case 2:
                    if (subcategoryVisible) {
                        chip.setVisibility(View.VISIBLE);
                        ((Chip) chip).setText(subcategory.getName());
                    } else {
                        chip.setVisibility(View.GONE);
                    }
                    chip.setTag(R.id.id_for_place_chipgroup, subcategory);
                    break;
            }

            // For example, after picking root A and then its child B, currentCategory is B: chip
            // 1, tagged A, turns transparent and chip 2, tagged B, gets colorAccent. Chips with a
            // null tag keep their previous background.
            Object tag = chip.getTag(R.id.id_for_place_chipgroup);

            if (tag != null) {
                if (Objects.equals(tag, currentCategory))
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
     * Stores the list for later resets and shows it at once; the selection fields and chips are
     * left as they are.
     */
    public final void setRootCategories(List<Category> categories) {
        rootCategories = categories;
        adapter.items = categories;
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

    public final Category getCategory() {
        return category;
    }

    public final Category getCity() {
        return city;
    }

    public final Category getCurrentCategory() {
        return currentCategory;
    }

    public final boolean getForceSubCategorySelection() {
        return forceSubCategorySelection;
    }

    /**
     * The stored wildcard type is cast to the exact parameter types; the cast is not checked at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    public final Function2<Category, Category, Unit> getOnCategorySelectedListener() {
        return (Function2<Category, Category, Unit>) onCategorySelectedListener;
    }

    public final Category getSubcategory() {
        return subcategory;
    }

    /**
     * Setters like this one only assign the field; the chips and list change on the next
     * updateSelection or updateChips call.
     */
    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setCity(Category city) {
        this.city = city;
    }

    public final void setCurrentCategory(Category currentCategory) {
        this.currentCategory = currentCategory;
    }

    public final void setForceSubCategorySelection(boolean forceSubCategorySelection) {
        this.forceSubCategorySelection = forceSubCategorySelection;
    }

    public final void setOnCategorySelectedListener(Function2<? super Category, ? super Category, Unit> onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }

    public final void setSubcategory(Category subcategory) {
        this.subcategory = subcategory;
    }
}
