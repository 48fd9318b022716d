/*
 * Fetches the reviews for one item through the view model's api and publishes them as a mutable
 * list, clearing the loading flag on the main thread whether the fetch succeeds or throws.
 */
package app.itemdetail.tasks

import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemReviewsCoroutine(
    private val viewModel: ReviewViewModel,
    private val item: GebeyaItem
) {

    suspend fun run() {
        try {
            val items = viewModel.api.getReviews(itemId = item.id)

            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.reviews.value = items.toMutableList()
            }
        } catch (e: Exception) {
            // On failure the previously published reviews stay in place.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
            }
        }
    }

}
