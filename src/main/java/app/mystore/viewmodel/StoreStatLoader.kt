/*
 * Fills a StoreStatViewModel with a store's statistics, reusing stat already on the store or
 * fetching it by id. getStoreStat reports progress through storeState as Loading, Success or
 * Failure, and switches to the main dispatcher for every view model write.
 */
package app.mystore.viewmodel

import app.fragment.shimmer.Resource
import app.network.ApiClient
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreStatLoader(
    private val viewModel: StoreStatViewModel,
    private val store: Store
) {
    suspend fun getStoreStat() {
        try {
            // A stat already on the store skips both Loading and the network call.
            if (store.stat != null) {
                withContext(Dispatchers.Main) {
                    viewModel.stats.value = store.stat
                    viewModel.storeState.value = Resource.Success(null)
                }
                return
            }
            withContext(Dispatchers.Main) {
                viewModel.storeState.value = Resource.Loading
            }
            // A store with no id yet has no stat to load, which ends in the failure state below.
            val storeId = store.id ?: throw IllegalStateException("The store has no id yet")
            // Runs on the caller's dispatcher; only the view model writes move to Main.
            val stat = ApiClient.api.getStoreStat(storeId)
            withContext(Dispatchers.Main) {
                viewModel.stats.value = stat
                viewModel.storeState.value = Resource.Success(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.storeState.value = Resource.Failure(e)
            }
        }
    }
}
