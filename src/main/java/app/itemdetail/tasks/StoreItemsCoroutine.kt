/*
 * Fetches one store's items on the IO dispatcher and hands them to a StoreViewModel on the main
 * dispatcher. It writes a list plus a Loaded state, or a Failure state when the fetch throws.
 */
package app.itemdetail.tasks

import app.fragment.shimmer.ItemsState
import app.util.DensityUtils
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreItemsCoroutine(private val viewModel: StoreViewModel, private val store: Store) {
    suspend fun getStoreItems() {
        withContext(Dispatchers.IO) {
            try {
                // Parameters not named here keep their defaults
                val items = DensityUtils.fetchItems(
                    viewModel.api,
                    storeId = store.id,
                    pageSize = -1
                )
                withContext(Dispatchers.Main) {
                    // toMutableList makes a new list, so later edits to items leave the list
                    // inside the Loaded state unchanged.
                    viewModel.items.value = items.toMutableList()
                    viewModel.uiState.value = ItemsState.Loaded(items)
                }
            } catch (e: Exception) {
                print(e)
                withContext(Dispatchers.Main) {
                    viewModel.uiState.value = ItemsState.Failure(e)
                }
            }
        }
    }
}
