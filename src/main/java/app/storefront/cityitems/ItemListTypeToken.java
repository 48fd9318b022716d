package app.storefront.cityitems;

import com.raltetra.fetanuser.model.GebeyaItem;

import java.util.ArrayList;

/**
 * Because ArrayList<GebeyaItem> is written as a concrete type argument in this class declaration,
 * it stays in the generic superclass signature despite erasure.
 */
public final class ItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<GebeyaItem>> {
    // Captures the item list type at runtime
}
