package app.itemdetail.tasks

import app.network.ApiClient
import com.raltetra.fetanuser.model.FetanMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChatsCoroutine(
    private val viewModel: MessagingActivityViewModel,
    private val chatId: Int,
    private val userId: Int
) {

    suspend fun run() {
        try {
            var list: MutableList<FetanMessage> = mutableListOf()
            if (chatId == viewModel.otherUserId) {
                list = viewModel.messages.value ?: mutableListOf()
            }

            // Same conversation with messages already loaded: fetch the next page, otherwise start at page 0
            var currentCount = 0

            if (chatId != viewModel.otherUserId) {
                currentCount = 0
            } else {
                currentCount = if (list.size > 0) {
                    viewModel.pendingCount + 1
                } else {
                    viewModel.pendingCount
                }
            }

            // Page size is 100, so offset is page × 100; e.g. pendingCount 2 with messages already
            // loaded requests page 3, offset 300.
            val items: List<FetanMessage> = ApiClient.api.getMessages(
                userId,
                chatId,
                count = 100,
                offset = currentCount * 100
            )

            // Another conversation starts from the empty list above, not from the shown messages.
            val updatedList = list
            val toAdd = ArrayList<FetanMessage>()

            // Messages whose id is already in the list are skipped, so overlapping pages add no
            // duplicates.
            for (itemt in items) {
                val itm = updatedList.find { it.id == itemt.id }
                if (itm == null) {
                    toAdd.add(itemt)
                }
            }
            updatedList.addAll(toAdd)

            withContext(Dispatchers.Main) {
                viewModel.messages.value = updatedList
                viewModel.refreshing.value = false
            }

            // Page index and chat id advance only after a successful fetch, so a failed request
            // retries the same page.
            viewModel.pendingCount = currentCount
            viewModel.otherUserId = chatId
        } catch (e: Exception) {
            // On failure the list and paging state stay as they were; only the refreshing flag is
            // cleared.
            withContext(Dispatchers.Main) {
                viewModel.refreshing.value = false
            }
        }
    }

}
