/*
 * Turns the callback-based login into a producer channel, using the new user's email (or phone
 * when email is null) and password, and closes at once if either is missing.
 */
package app.auth

import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.create.NewUser
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthenticateFlowCoroutine(
    private val user: NewUser,
    private val service: AuthManager
) {
    suspend fun ProducerScope<User>.authenticate() {
        val callback = LoginCallback(this)
        val email = user.email ?: user.phone
        val password = user.password
        when {
            email != null -> {
                if (password != null) {
                    service.login(email, password, callback)
                } else {
                    close()
                }
            }
            else -> close()
        }
        // Keeps the producer open until LoginCallback closes or cancels it.
        awaitClose(NoOpFunction)
    }
}
