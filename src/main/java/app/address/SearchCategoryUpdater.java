/*
 * Applies the category chosen in a CategorySelector to the search screen when the dialog callback
 * fires. It takes the subcategory, or else the category, and stores it as the activity's selected
 * category. It shows that category's name, or the all-categories string, in the category field. It
 * then tints the clear button by whether any category or place filter is set and clears the search
 * keyword.
 */
package app.address;

import com.afollestad.materialdialogs.MaterialDialog;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetanuser.model.Category;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.ui.selector.CategorySelector;

public final class SearchCategoryUpdater extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
  public SearchCategoryUpdater(SearchActivity searchActivity, CategorySelector categorySelector) {
    super(1);
    activity = searchActivity;
    categoryChoice = categorySelector;
  }

  @Override
  public Unit invoke(MaterialDialog dialog) {
    // The dialog is only null-checked and then not used.
    Intrinsics.checkNotNullParameter(dialog, "it");
    // the subcategory wins over its parent category when one was picked
    Category category = categoryChoice.getSubcategory();
    if(category == null) {
      category = categoryChoice.getCategory();
    }

    // May be null when the selector has neither a subcategory nor a category, which means no
    // category filter.
    activity.selectedCategory = category;
    TextView categorySelect = (TextView)activity.findCachedView(R.id.categorySelect);
    Category selected = activity.selectedCategory;
    String name;
    // Falls back to the all-categories label both when nothing is selected and when the selected
    // category has no name.
    if(selected == null || (name = selected.getName()) == null) {
      name = activity.getString(R.string.all_categories);
    }
    categorySelect.setText(name);
    ImageButton clearButton = (ImageButton)activity.findCachedView(R.id.clearCategoryPlace);
    // grey while no filter is set, red otherwise
    boolean noFilter;
    // Example: with no category but a selected place, there is still a filter, so the button turns
    // red; with both null it stays light grey.
    if(activity.selectedCategory == null && activity.selectedPlace == null)
      noFilter = true;
    else
      noFilter = false;
    int color;
    if(noFilter)
      color = Color.LTGRAY;
    else
      color = Color.RED;
    clearButton.setColorFilter(color);
    activity.searchKeyword = null;
    return Unit.INSTANCE;
  }

  public final SearchActivity activity;
  public final CategorySelector categoryChoice;
}
