/*
 * Keeps one conversation's messages in LiveData and appends new ones that arrive over a socket.
 * Creating the view model registers a MessageListener for "messages created" on AuthApi.instance.
 * Each event's first argument is parsed with the application's Gson and is dropped unless it
 * passed between currentUserId and otherUserId. A kept message is appended to the current list,
 * and the list is republished on the main thread. onCleared removes the same listener, and both
 * ids start at -1 until the caller sets them.
 */
package app.itemdetail.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthApi
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.FetanMessage
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessagingActivityViewModel : ViewModel() {

    @JvmField
    val messages: MutableLiveData<MutableList<FetanMessage>> = MutableLiveData()
    /**
     * The same object as messages, typed read-only for observers.
     */
    val messagesLiveData: LiveData<MutableList<FetanMessage>> = messages
    @JvmField
    val sending: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    var otherUserId    = -1
    @JvmField
    var currentUserId  = -1
    var page           = 0

    inner class MessageListener : Emitter.Listener {
        override fun call(vararg args: Any) {
            viewModelScope.launch {
                args.firstOrNull()?.let { arg ->
                    val type    = object : TypeToken<FetanMessage>() {}.type
                    // The argument is turned into text with toString and then parsed as one
                    // FetanMessage.
                    val message: FetanMessage = GebeyaApplication.getInstance().gson.fromJson<FetanMessage>(arg.toString(), type)

                    // only messages exchanged between the two users of this conversation
                    val belongsToThread =
                        (message.senderId   == currentUserId && message.recipientId == otherUserId) ||
                        (message.recipientId == currentUserId && message.senderId   == otherUserId)
                    if (!belongsToThread) return@launch

                    // The existing list is changed in place, or a new one is started when nothing
                    // has been posted yet.
                    val list = messages.value ?: mutableListOf()
                    list.add(message)

                    // Setting value must happen on the main thread, and reassigning the list
                    // notifies observers even though the reference is unchanged.
                    withContext(Dispatchers.Main) { this@MessagingActivityViewModel.messages.value = list }
                }
            }
        }
    }

    private val messageListener = MessageListener()

    init {
        AuthApi.instance.on("messages created", messageListener)
    }

    // A cleared view model no longer hears the socket.
    override fun onCleared() {
        // Removal needs the exact listener instance registered in init, which is why it is kept in
        // a field.
        AuthApi._socket?.off("messages created", messageListener)
    }
}
