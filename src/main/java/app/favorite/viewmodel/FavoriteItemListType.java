/*
 * Gson type token that captures ArrayList<GebeyaItem>, so the list's element type is kept at
 * runtime.
 */
package app.favorite.viewmodel;

import com.raltetra.fetanuser.model.GebeyaItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FavoriteItemListType extends TypeToken<ArrayList<GebeyaItem>> {}
