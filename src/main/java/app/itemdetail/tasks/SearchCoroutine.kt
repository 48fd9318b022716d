/*
 * Runs one item search off the main thread and publishes the result to a SearchViewModel. search()
 * passes the stored filter, paging and location values to DensityUtils.fetchItems on the IO
 * dispatcher. It then switches to the main dispatcher to write the list and a Loaded state, or a
 * Failure state if the fetch throws.
 */
package app.itemdetail.tasks

import app.address.tasks.SearchViewModel
import app.fragment.shimmer.ItemsState
import app.util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * regionId, zoneId, cityId and type default to null and may be omitted; every other argument must
 * be passed, though any of them may be null.
 */
class SearchCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String?,
    private val categories: List<*>?,
    private val priceMin: Int?,
    private val priceMax: Int?,
    private val ratingMin: Int?,
    private val inStock: Boolean?,
    private val sortOrder: String?,
    private val pageSize: Int?,
    private val pageIndex: Int?,
    private val minDiscount: Int?,
    private val maxDiscount: Int?,
    private val storeId: Int?,
    private val regionId: Int? = null,
    private val zoneId: Int? = null,
    private val cityId: Int? = null,
    private val type: String? = null
) {
    suspend fun search() {
        withContext(Dispatchers.IO) {
            try {
                // Parameters not named here keep their defaults
                val items = DensityUtils.fetchItems(
                    viewModel.api,
                    query,
                    categories as List<String>?,
                    sortOrder,
                    priceMin = priceMin,
                    priceMax = priceMax,
                    ratingMin = ratingMin,
                    inStock = inStock,
                    pageSize = pageSize,
                    pageIndex = pageIndex,
                    minDiscount = minDiscount,
                    maxDiscount = maxDiscount,
                    ownerId = storeId,
                    regionId = regionId,
                    zoneId = zoneId,
                    cityId = cityId,
                    type = type
                )
                // items is set before the state, so code reacting to Loaded already finds the new
                // list in items.
                withContext(Dispatchers.Main) {
                    viewModel.items.value = items
                    viewModel.searchStateLiveData.value = ItemsState.Loaded(items)
                }
            } catch (e: Exception) {
                print(e)
                // On any exception, items keeps its previous value and only the state changes.
                withContext(Dispatchers.Main) {
                    viewModel.searchStateLiveData.value = ItemsState.Failure(e)
                }
            }
        }
    }
}
