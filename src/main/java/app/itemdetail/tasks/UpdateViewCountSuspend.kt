/*
 * Asks the server to record one view of the item and only prints any failure, so callers never
 * receive an exception.
 */
package app.itemdetail.tasks

import app.network.ApiClient
import com.raltetra.fetanuser.model.GebeyaItem

class UpdateViewCountSuspend(private val item: GebeyaItem) {
    suspend fun invoke() {
        try {
            ApiClient.api.updateViewCount(item.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
