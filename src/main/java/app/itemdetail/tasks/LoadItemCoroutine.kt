/*
 * Loads one item by id and reports progress through the view model's state LiveData. The fetch
 * runs in the caller's coroutine context, while every LiveData write and the detail load switch to
 * the main dispatcher. If the fetch fails, Failure is posted and nothing further runs; otherwise
 * the item is handed to loadItemDetail before Success(null) is posted.
 */
package app.itemdetail.tasks

import app.fragment.shimmer.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemCoroutine(
    private val owner: ItemDetailViewModel,
    private val itemId: Int
) {
    suspend fun run() {
        val item = try {
            owner.api.getItem(itemId)
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                owner.stateLiveData.value = Resource.Failure(e)
            }
            // Leaves without the second stage, because there is no item to load.
            return
        }

        // A throw from loadItemDetail lands here, so the state becomes Failure instead of Success.
        try {
            withContext(Dispatchers.Main) {
                owner.loadItemDetail(item)
                owner.stateLiveData.value = Resource.Success(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                owner.stateLiveData.value = Resource.Failure(e)
            }
        }
    }
}
