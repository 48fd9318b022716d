package app.itemdetail.tasks

import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUserReviewCoroutine(
    private val owner: ItemDetailViewModel,
    private val item: GebeyaItem,
    private val userId: Int
) {
    suspend fun run() {
        try {
            // Only the user's own review of the item is requested; the user id goes out as the
            // page parameter.
            val reviews = owner.api.getReviews(userId, item.id, limit = 1)
            // On any exception reviewData keeps its previous value.
            withContext(Dispatchers.Main) {
                owner.reviewData.value = reviews.firstOrNull()
            }
        } catch (e: Exception) {
            // Failures are silently ignored.
        }
    }
}
