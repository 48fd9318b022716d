/*
 * Looks up items similar to one item by searching its name, leaving the item itself out, and posts
 * the results to relatedItemsData on the main dispatcher.
 */
package app.itemdetail.tasks

import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadRecommendedCoroutine(
    private val owner: ItemDetailViewModel,
    private val item: GebeyaItem
) {
    suspend fun run() {
        try {
            // A null id throws here and is caught below, so nothing is searched or posted.
            val itemId = item.id!!

            val recommendations = owner.api.searchItems(
                query = item.name,
                queryReviews = true,
                exceptSelectionIds = listOf(itemId),
                categoryId = -1,
                sellerId = -1
            )
            withContext(Dispatchers.Main) {
                owner.relatedItemsData.value = recommendations
            }
        } catch (e: Exception) {
            // Errors are only printed, so relatedItemsData keeps its earlier value.
            e.printStackTrace()
        }
    }
}
