/*
 * Fetches a store's items with a limit of 10 and writes them to filteredItems of the
 * StoreViewModel that StoreItemsCoroutine fills. Both classes set the same uiState, so whichever
 * finishes last decides the state shown.
 */
package app.itemdetail.tasks

import app.fragment.shimmer.ItemsState
import app.util.DensityUtils
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopItemsCoroutine(private val viewModel: StoreViewModel, private val store: Store) {
    suspend fun getTopItems() {
        withContext(Dispatchers.IO) {
            try {
                // Parameters not named here keep their defaults
                val items = DensityUtils.fetchItems(
                    viewModel.api,
                    limit = 10,
                    storeId = store.id,
                    pageIndex = -1,
                    ownerId = -1
                )
                withContext(Dispatchers.Main) {
                    // The copy keeps later edits to filteredItems out of the Loaded state.
                    viewModel.filteredItems.value = items.toMutableList()
                    viewModel.uiState.value = ItemsState.Loaded(items)
                }
            } catch (e: Exception) {
                print(e)
                // On failure, filteredItems keeps its previous contents.
                withContext(Dispatchers.Main) {
                    viewModel.uiState.value = ItemsState.Failure(e)
                }
            }
        }
    }
}
