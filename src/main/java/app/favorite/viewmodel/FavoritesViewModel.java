package app.favorite.viewmodel;

import androidx.lifecycle.LiveData;

import b0.q.d0_2;
import b0.q.u;

import com.raltetra.fetanuser.model.GebeyaItem;

import java.lang.reflect.Type;
import java.util.List;

/**
 * View state for favorites, with the cache file name and the element type.
 */
public final class FavoritesViewModel extends d0_2 {
    public final String tempFileName = "favorites_temp.json";
    public final u<List<GebeyaItem>> favoritesMutable = new u<>();

    public final LiveData<List<GebeyaItem>> favorites;
    public final u<Boolean> refreshing;
    public final Type favoritesType;

    public FavoritesViewModel() {
        u<List<GebeyaItem>> mutable = this.favoritesMutable;
        // favorites is the same object as favoritesMutable, exposed as read-only LiveData.
        this.favorites = mutable;
        // Unlike the inbox and notification models, refreshing starts with a value.
        this.refreshing = new u<>(Boolean.FALSE);
        // The type comes from FavoriteItemListType, so it is ArrayList<GebeyaItem>, not
        // GebeyaItem.
        this.favoritesType = new FavoriteItemListType().b;
    }
}
