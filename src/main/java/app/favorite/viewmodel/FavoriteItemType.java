/*
 * Gson type token that carries the single GebeyaItem type as a runtime Type.
 */
package app.favorite.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.raltetra.fetanuser.model.GebeyaItem;

public final class FavoriteItemType extends TypeToken<GebeyaItem> {}
