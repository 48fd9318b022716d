/*
 * Builds a general-type message from sender, recipient and text, turns it into JSON with the
 * application's Gson and emits it over the socket as a "create" on "messages". The sending flag is
 * cleared on the main thread once the server acknowledges, or at once if building or emitting
 * throws.
 */
package app.itemdetail.tasks

import app.auth.AuthApi
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.FetanMessage
import io.socket.client.Ack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SendMessageCoroutine(
    private val viewModel: MessagingActivityViewModel,
    private val message: String,
    private val userId: Int,
    private val otherUserId: Int
) {

    suspend fun run() {
        try {
            val fetanMessage = FetanMessage(
                senderId = userId,
                recipientId = otherUserId,
                message = message,
                type = "general"
            )

            val json = GebeyaApplication.getInstance().gson.toJson(fetanMessage)
            val obj = JSONObject(json)

            AuthApi.instance.emit("create", "messages", obj, Ack { args ->
                // The acknowledgement waits until the flag is reset on the main thread
                runBlocking(Dispatchers.Main) {
                    viewModel.sending.value = false
                }
            })
        } catch (e: Exception) {
            // If the emit succeeds but no acknowledgement ever arrives, the sending flag stays
            // set; only a thrown exception clears it here.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.sending.value = false
            }
        }
    }

}
