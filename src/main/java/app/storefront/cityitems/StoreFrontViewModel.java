package app.storefront.cityitems;

import android.content.Context;

import androidx.lifecycle.LiveData;

import b0.q.d0_2;
import b0.q.u;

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

/**
 * Each LiveData field points to the same object as the matching field declared above it, so
 * observers of the LiveData see every value set on that field.
 */
public final class StoreFrontViewModel extends d0_2 {

    public final u<List<GebeyaItem>> yourCityData = new u<>();

    public final u<List<GebeyaItem>> newItemsData = new u<>();

    public final u<List<GebeyaItem>> featuredData = new u<>();

    public final u<List<Store>> storesData = new u<>();

    public final u<List<Banner>> bannersData = new u<>();

    public final LiveData<List<GebeyaItem>> yourCity = yourCityData;

    public final LiveData<List<GebeyaItem>> newItems = newItemsData;

    public final LiveData<List<GebeyaItem>> featured = featuredData;

    public final LiveData<List<Store>> stores = storesData;

    public final LiveData<List<Banner>> banners = bannersData;

    public final IFetanApi api = ApiClient.getApi();

    // Creates the shared database on first use
    {
        // Field initializers and this block run in textual order during construction, so the
        // database is set up before the state fields below. Later view models reuse
        // FetanDb.instance once it is set.
        Context applicationContext = GebeyaApplication.getInstance().getApplicationContext();
        if (FetanDb.instance == null) {
            b0.y.i.a builder = a0.a.b.a.a.w(applicationContext.getApplicationContext(), FetanDb.class, "gebeya_db");
            builder.j = false;
            builder.k = true;
            FetanDb.instance = (FetanDb) builder.b();
        }
    }

    public final u<Resource> stateData = new u<>();
    public final LiveData<Resource> state = stateData;

    public final u<StorefrontData> storefrontData = new u<>();

    /**
     * Both types are read once, when the view model is constructed.
     */
    public final Type itemListType = new ItemListTypeToken().b;
    public final Type storefrontDataType = new StorefrontDataTypeToken().b;

    public final String storefrontFileName = "sfd.json";
    public final String cityFileName = "store_front_city.json";
}
