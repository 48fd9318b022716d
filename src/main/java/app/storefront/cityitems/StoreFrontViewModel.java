/*
 * Holds the storefront screen's observable state: one MutableLiveData per list section, plus the
 * load state and the whole storefront data. It also holds an API client, Gson type tokens and JSON
 * file names. Each read-only LiveData field is the same object as its mutable twin.
 */
package app.storefront.cityitems;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.fragment.shimmer.Resource;
import app.network.ApiClient;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetanuser.api.IFetanApi;
import com.raltetra.fetanuser.db.FetanDb;
import com.raltetra.fetanuser.model.Banner;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.StorefrontData;

import java.lang.reflect.Type;
import java.util.List;

public final class StoreFrontViewModel extends ViewModel {

    public final MutableLiveData<List<GebeyaItem>> yourCityData = new MutableLiveData<>();

    public final MutableLiveData<List<GebeyaItem>> newItemsData = new MutableLiveData<>();

    public final MutableLiveData<List<GebeyaItem>> featuredData = new MutableLiveData<>();

    public final MutableLiveData<List<Store>> storesData = new MutableLiveData<>();

    public final MutableLiveData<List<Banner>> bannersData = new MutableLiveData<>();

    /**
     * For example, yourCityData.setValue(list) reaches observers of inCityList, because both
     * fields hold one instance.
     */
    public final LiveData<List<GebeyaItem>> inCityList = yourCityData;

    public final LiveData<List<GebeyaItem>> newItemList = newItemsData;

    public final LiveData<List<GebeyaItem>> featuredList = featuredData;

    public final LiveData<List<Store>> storeList = storesData;

    public final LiveData<List<Banner>> bannerList = bannersData;

    public final IFetanApi api = ApiClient.getApi();

    // Creates the shared database on first use
    {
        Context applicationContext = GebeyaApplication.getInstance().getApplicationContext();
        // Instance initializers run in source order, so this block runs after api is set and
        // before stateData is created. Later view models reuse the instance that already exists.
        if (FetanDb.instance == null) {
            RoomDatabase.Builder<FetanDb> builder = Room.databaseBuilder(applicationContext.getApplicationContext(), FetanDb.class, "gebeya_db");
            // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing the
            // stored rows, when the schema version changes and no migration is provided.
            FetanDb.instance = builder.fallbackToDestructiveMigration().build();
        }
    }

    public final MutableLiveData<Resource> stateData = new MutableLiveData<>();
    public final LiveData<Resource> viewState = stateData;

    public final MutableLiveData<StorefrontData> storefrontData = new MutableLiveData<>();

    /**
     * Gson reads generic types through these tokens, because a plain class literal would lose the
     * list's GebeyaItem element type.
     */
    public final Type itemListType = new ItemListTypeToken().getType();
    public final Type storefrontDataType = new StorefrontDataTypeToken().getType();

    public final String storefrontFileName = "sfd.json";
    public final String cityFileName = "store_front_city.json";
}
