/*
 * Fetches one store's items through the view model's api, filtered by the given search terms, and
 * publishes them to storeItemsData.
 */
package app.itemdetail.tasks

import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStoreItems(private val viewModel: ItemDetailViewModel, private val store: Store, private val filters: List<String>) {

    suspend fun load() {
        try {
            val items = viewModel.api.getStoreItems(store = store.id, searchby = filters)
            // The value is set on the main thread; an exception leaves storeItemsData unchanged
            // and is only printed.
            withContext(Dispatchers.Main) {
                viewModel.storeItemsData.value = items
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
