/*
 * Saves a user's rating and comment for an item through the view model's api, then publishes the
 * stored review and reloads that item's reviews on the main thread.
 */
package app.itemdetail.tasks

import android.util.Log
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Review
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveReviewAction(
    private val viewModel: ItemDetailViewModel,
    private val rating: Float,
    private val comment: String,
    private val item: GebeyaItem,
    private val userId: Int,

    ) {
    suspend fun saveReview() {
        // The Float rating becomes a Double, and the store id comes from the item.
        val review = Review(
            rating = rating.toDouble(),
            comment = comment,
            itemId = item.id,
            storeId = item.storeId,
            userId = userId,
        )

        try {
            val r = viewModel.api.addReviews(review)
            withContext(Dispatchers.Main) {
                viewModel.reviewData.value = r
                viewModel.loadReviews(item)  }

        } catch (e: Exception) {
            Log.e("SAVE REVIEW" , e.toString())
            // A failure only clears reviewsLoading; reviewData keeps its old value.
            withContext(Dispatchers.Main) { viewModel.reviewsLoading.value = false}
        }
    }
}
