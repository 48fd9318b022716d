/*
 * Holds the address screen's state as public fields: a mutable address list exposed read-only
 * through addressesLiveData, the API client, paging values starting at page 1 with 100 per page, a
 * cache file name, and live loading, order and selected-address values.
 */
package app.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.fragment.shimmer.Resource;
import app.network.ApiClient;

import com.raltetra.fetanuser.api.IFetanApi;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.Order;

import java.util.List;

public final class AddressViewModel extends ViewModel {
    public final String cacheFileName = "address_cache_file.json";
    public final MutableLiveData<List<Address>> addresses = new MutableLiveData<>();

    public final LiveData<List<Address>> addressesLiveData = addresses;
    public final IFetanApi api = ApiClient.getApi();
    public int page = 1;
    public int pageSize = 100;
    public final MutableLiveData<Resource> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Order> orderLive = new MutableLiveData<>();
    public final MutableLiveData<Address> selectedAddress = new MutableLiveData<>();
}
