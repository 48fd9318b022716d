/*
 * Runs when the category dialog is confirmed: it copies the selector's category and subcategory
 * into the NewPostActivity, then refreshes two views from them. The spec view gets a list picked
 * by the root category id, and the category button shows the chosen name. The dialog argument is
 * not used, and the activity's category and subCategory are overwritten on every run, even with
 * null.
 */
package app.itemimage;

import android.widget.Button;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.mystore.NewPostActivity;
import com.raltetra.fetangebeya.views.SpecsView;
import com.raltetra.fetanuser.model.Category;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;

import app.fragment.shimmer.SpecLists;
import app.ui.selector.CategorySelector;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategorySelectAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final NewPostActivity activity;
    public final CategorySelector selection;

    public CategorySelectAction(NewPostActivity activity, CategorySelector selection) {
        super(1);
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        this.activity.category = this.selection.getCategory();
        this.activity.subCategory = this.selection.getSubcategory();
        NewPostActivity activity = this.activity;
        // The subcategory wins when set, so a chosen subcategory decides the spec list even when
        // its parent was also picked.
        Category selected = activity.subCategory;
        if (selected == null) {
            selected = activity.category;
        }

        String name = null;
        List specsItems;
        if (selected != null) {
            // Specs depend on the top-level category
            int rootId = selected.getParentId() == 0 ? selected.getId() : selected.getParentId();
            switch (rootId) {
                case 4:
                    specsItems = SpecLists.computerSpecs;
                    break;
                case 5:
                    specsItems = SpecLists.phoneSpecs;
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    specsItems = SpecLists.carSpecs;
                    break;
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    specsItems = SpecLists.propertySpecs;
                    break;
                default:
                    // Any root id not listed above falls here and gets commonSpecs turned into a
                    // list.
                    specsItems = ArraysKt.toList(SpecLists.commonSpecs);
                    break;
            }
        } else {
            // With nothing chosen, the spec view receives null.
            specsItems = null;
        }

        ((SpecsView) activity.findViewById(R.id.specification)).setSpecs(specsItems);
        Button selectCategoryButton = (MaterialButton) this.activity.findViewById(R.id.selectCategory);
        Category subCategory = this.activity.subCategory;
        String subCategoryName;
        // A subcategory whose name is null falls back to the category name, and with neither name
        // the button shows the select_category string.
        if (subCategory != null && (subCategoryName = subCategory.getName()) != null) {
            name = subCategoryName;
        } else {
            Category category = this.activity.category;
            if (category != null) {
                name = category.getName();
            }
        }

        selectCategoryButton.setText(name == null ? this.activity.getString(R.string.select_category) : name);
        return Unit.INSTANCE;
    }
}
