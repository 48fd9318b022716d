/*
 * Fetches a user's messages off the main thread and publishes them through observable holders for
 * a screen to watch. loadMessages starts a coroutine that fetches on the IO dispatcher, then
 * switches to the main thread to set the list and clear the refreshing flag.
 */
package app.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltetra.fetanuser.model.FetanMessage
import com.raltetra.fetanuser.model.User
import app.network.ApiClient
import app.network.fetchMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View state for the inbox: the latest message of each conversation; both holders start empty. */
class InboxViewModel : ViewModel() {
    @JvmField
    val refreshing = MutableLiveData<Boolean>()
    @JvmField
    val messagesMutable = MutableLiveData<List<FetanMessage>>()
    @JvmField
    val messages: LiveData<List<FetanMessage>> = messagesMutable

    fun loadMessages(user: User) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared; each call starts another, independent fetch.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.api
                val data = api.fetchMessages(user.id, limit = -1)

                // Results are published on the main thread
                withContext(Dispatchers.Main) {
                    messagesMutable.value = data
                    refreshing.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // On failure the list keeps its previous value and only the refreshing flag is
                    // cleared.
                    refreshing.value = false
                }
            }
        }
    }
}
