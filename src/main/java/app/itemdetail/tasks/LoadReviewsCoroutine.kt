package app.itemdetail.tasks

import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadReviewsCoroutine(
    private val owner: ItemDetailViewModel,
    private val item: GebeyaItem,
    private val page: Int
) {
    suspend fun run() {
        try {
            // Only one review is requested per page.
            val reviews = owner.api.getReviews(page, item.id, limit = 1)
            // On any exception reviewData keeps its previous value.
            withContext(Dispatchers.Main) {
                owner.reviewData.value = reviews.firstOrNull()
            }
        } catch (e: Exception) {
            // Failures are silently ignored.
        }
    }
}
