/*
 * Sends the given FCM token for the signed-in user to the server and records the outcome in the
 * default shared preferences. A token that was not delivered is stored under unsent_fcm_token, and
 * a delivered one clears that key.
 */
package app.address

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.auth.AuthManager
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.create.FCMTokenUpdate

internal class SendFcmTokenCoroutine(private val token: String) {

    suspend operator fun invoke() {
        var success = false
        val authManager = AuthManager.instance
        // Throws IllegalStateException before any network call or preference write if AuthManager
        // has no instance.
        check(authManager != null) {
            "User service not initialized... you have to call UserService.initialize() before using UserService"
        }
        val user = authManager.user
        val applicationContext = GebeyaApplication.getInstance()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (user != null) {
            try {
                val fcmTokenUpdate = FCMTokenUpdate(user.id, token)
                val response = ApiClient.api.updateFcmToken(fcmTokenUpdate)
                // An unsuccessful response, a thrown exception or a missing user all leave success
                // false, so the token is kept.
                success = response.isSuccessful
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // An unsent token is kept so it can be sent again later
        sharedPreferences.edit {
            if (!success) {
                putString("unsent_fcm_token", token)
            } else {
                remove("unsent_fcm_token")
            }
        }
    }

}
