/*
 * Loads one item by id from the API into the owner, then has the owner reload it on the main
 * thread.
 */
package app.itemimage

import app.network.ApiClient
import com.raltetra.fetangebeya.mystore.ItemImageUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchItemCoroutine(
    private val owner: ItemImageUpdate,
    private val itemId: Int
) {
    suspend fun CoroutineScope.run() {
        // A failed fetch is only printed, so the owner keeps its previous item and is not
        // reloaded.
        try {
            val api = ApiClient.api
            owner.gebeyaItem = api.getItem(itemId)
            withContext(Dispatchers.Main) {
                owner.reloadItem()
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }
}
