/*
 * Sends an offer message about an item and reports the outcome through ItemDetailViewModel's
 * LiveData. invoke builds a FetanMessage of type "offer" and awaits viewModel.api.sendMessage. On
 * success it publishes the reply and a Success state on the main thread. Any exception is printed
 * and published as a Failure state instead.
 */
package app.itemdetail.tasks

import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.FetanMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendOfferSuspend(
    private val viewModel: ItemDetailViewModel,
    private val messageText: String,
    private val itemId: Int,
    private val senderId: Int,
    private val recipientId: Int
) {

    suspend fun invoke() {
        try {
            val message = FetanMessage(
                itemId        = itemId,
                senderId      = senderId,
                recipientId   = recipientId,
                message       = messageText,
                type          = "offer"
            )
            val result = viewModel.api.sendMessage(message)
            withContext(Dispatchers.Main) {
                // The reply is stored before Success is posted, so an observer reacting to Success
                // already finds it.
                viewModel.messageLiveData.value = result
                viewModel.stateLiveData.value = Resource.Success(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.stateLiveData.value = Resource.Failure(e)
            }
        }
    }
}
