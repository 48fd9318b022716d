package app.itemdetail.tasks

import app.network.ApiClient
import com.raltetra.fetanuser.model.FetanMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChatsCoroutine(
    private val viewModel: MessagingActivityViewModel,
    private val otherUserId: Int,
    private val userId: Int
) {

    suspend fun run() {
        try {
            var list: MutableList<FetanMessage> = mutableListOf()
            if (otherUserId == viewModel.otherUserId) {
                list = viewModel.messages.value ?: mutableListOf()
            }

            // Same conversation with messages already loaded: fetch the next page, otherwise start at page 0
            var page = 0

            if (otherUserId != viewModel.otherUserId) {
                page = 0
            } else {
                page = if (list.size > 0) {
                    viewModel.page + 1
                } else {
                    viewModel.page
                }
            }

            // Page size is 100, so offset is page × 100; e.g. page 2 with messages already
            // loaded requests page 3, offset 300.
            val fetched: List<FetanMessage> = ApiClient.api.getMessages(
                userId,
                otherUserId,
                count = 100,
                offset = page * 100
            )

            // Another conversation starts from the empty list above, not from the shown messages.
            val updatedList = list
            val toAdd = ArrayList<FetanMessage>()

            // Messages whose id is already in the list are skipped, so overlapping pages add no
            // duplicates.
            for (message in fetched) {
                val existing = updatedList.find { it.id == message.id }
                if (existing == null) {
                    toAdd.add(message)
                }
            }
            updatedList.addAll(toAdd)

            withContext(Dispatchers.Main) {
                viewModel.messages.value = updatedList
                viewModel.refreshing.value = false
            }

            // Page index and chat id advance only after a successful fetch, so a failed request
            // retries the same page.
            viewModel.page = page
            viewModel.otherUserId = otherUserId
        } catch (e: Exception) {
            // On failure the list and paging state stay as they were; only the refreshing flag is
            // cleared.
            withContext(Dispatchers.Main) {
                viewModel.refreshing.value = false
            }
        }
    }

}
