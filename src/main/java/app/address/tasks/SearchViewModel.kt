package app.address.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.shimmer.ItemsState
import app.itemdetail.tasks.SearchCoroutine
import app.network.ApiClient
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.launch

/** The search screen's view model: one item search at a time. */
class SearchViewModel : ViewModel() {
    val api: IFetanApi = ApiClient.api
    val items = MutableLiveData<List<GebeyaItem>>()
    val searchStateLiveData = MutableLiveData<ItemsState>()
    val searchList: LiveData<List<GebeyaItem>> = items
    val searchState: LiveData<ItemsState> = searchStateLiveData

    /**
     * Searches items by words, category, place and type keyword (product, cars ...). The "view
     * all" lists pass -1 as newItems (all items, newest first) or as featured and limit (all
     * items, featured first). dontRemember is the activity's own concern (search history).
     */
    fun searchNewV2(
        keywords: String?, categories: List<Category>?, regionId: Int? = null, zoneId: Int? = null,
        cityId: Int? = null, dontRemember: Boolean? = null, searchKeyword: String? = null,
        newItems: Int? = null, featured: Int? = null, priceMin: Int? = null, priceMax: Int? = null,
        limit: Int? = null
    ) {
        searchStateLiveData.value = ItemsState.Loading
        val sort = if (featured != null) "featured" else if (newItems != null) "new" else null
        viewModelScope.launch {
            SearchCoroutine(
                this@SearchViewModel, keywords, categories?.map { it.id.toString() }, priceMin, priceMax,
                null, null, sort, limit, null, null, null, null, regionId, zoneId, cityId, searchKeyword
            ).search()
        }
    }
}
