/*
 * Fetches a store's reviews from the view model's api and, on the main thread, clears the loading
 * flag and publishes them as a mutable list.
 */
package app.itemdetail.tasks

import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStoreReviewsCoroutine(private val viewModel: ReviewViewModel, private val store: Store) {

    suspend fun run(){
        try {
            val results = viewModel.api.getReviews(storeId = store.id, expand = true)
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.reviews.value = results.toMutableList()
            }
        } catch (ex: Exception) {
            // Errors are swallowed, so the reviews value keeps its previous contents.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
            }
        }
    }

}
