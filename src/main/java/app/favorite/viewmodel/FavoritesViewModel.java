/*
 * Holds the favorites screen's observable state: a list of GebeyaItem exposed read-only through
 * favorites, a loading flag, a temp file name and a Gson Type for the list.
 */
package app.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raltetra.fetanuser.model.GebeyaItem;

import java.lang.reflect.Type;
import java.util.List;

public final class FavoritesViewModel extends ViewModel {
    public final String tempFileName = "favorites_temp.json";
    public final MutableLiveData<List<GebeyaItem>> favoritesMutable = new MutableLiveData<>();

    public final LiveData<List<GebeyaItem>> favorites;
    public final MutableLiveData<Boolean> isLoading;
    public final Type favoritesType;

    public FavoritesViewModel() {
        this.favorites = this.favoritesMutable;
        // Unlike the inbox and notification models, isLoading starts with a value.
        this.isLoading = new MutableLiveData<>(Boolean.FALSE);
        // Built from the TypeToken subclass so the generic ArrayList<GebeyaItem> type is available
        // at runtime.
        this.favoritesType = new FavoriteItemListType().getType();
    }
}
