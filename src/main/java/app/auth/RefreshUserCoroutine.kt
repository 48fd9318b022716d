/*
 * Fetches the user by id, then on the main thread passes it to AuthManager.updateUser, replacing
 * the session's user and its saved copy.
 */
package app.auth

import app.network.ApiClient
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reloads the signed-in user from the server into the session. */
class RefreshUserCoroutine(private val user: User, private val authManager: AuthManager) {
    suspend fun run() {
        try {
            val fresh = ApiClient.api.getUser(user.id)
            withContext(Dispatchers.Main) { authManager.updateUser(fresh) }
        } catch (e: Exception) {
            // A failure is only logged; the session keeps its old user.
            e.printStackTrace()
        }
    }
}
