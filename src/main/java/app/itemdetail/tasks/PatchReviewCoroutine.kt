/*
 * Sends a review copy without its item, store and user, then swaps the server's result into the
 * view model's review list and clears the loading flag on the main thread; failures are logged and
 * only clear the flag.
 */
package app.itemdetail.tasks

import android.util.Log
import com.raltetra.fetanuser.model.Review
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatchReviewCoroutine(private val viewModel: ReviewViewModel, private val review: Review) {

    suspend fun run() {
        // The request copy carries no nested objects
        val request = review.copy()
        request.item = null
        request.store = null
        request.user = null
        try {
            val result = viewModel.api.patchReview(id = request.id!!, data = request)

            val list = viewModel.reviews.value ?: ArrayList<Review>()

            // Replace the old entry with the patched review
            val index = list.indexOfFirst { result.id == it.id }
            list.removeAt(index)
            // Inserting at the removed index keeps the review in its original position in the
            // list.
            list.add(index, result)

            withContext(Dispatchers.Main) {
                viewModel.reviews.value = list
                viewModel.loading.value = false
            }
        } catch (ex: Exception) {
            Log.e("SAVE REVIEW", ex.toString())
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
            }
        }
    }
}
