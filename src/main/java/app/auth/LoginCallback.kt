/*
 * Passes the login result into a producer channel: on success it sends the manager's current user
 * and closes the channel, and on error it cancels the producer scope with the error as cause.
 */
package app.auth

import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class LoginCallback (private val scope: ProducerScope<User>) : AuthManager.AuthCallback {
    override fun onSuccess() {
        try {
            val service = AuthManager.getInstance()
            val user = service.user!!
            val result = scope.trySend(user)
            // When the buffer refuses the value, this blocks the callback thread until send
            // completes.
            if (!result.isSuccess) runBlocking { scope.send(user) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        scope.close()
    }

    override fun onError(e: Throwable?, response: JSONObject?) {
        val cause = e ?: Throwable("null")
        scope.cancel("Login Failed", cause)
    }
}
