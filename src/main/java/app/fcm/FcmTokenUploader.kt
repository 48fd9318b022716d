/*
 * Sends the signed-in user's push token to the server and records in default shared preferences
 * whether it still needs sending. upload calls the API only when a user exists, and treats a
 * missing user, an exception or an unsuccessful response alike as failure.
 */
package app.fcm

import androidx.preference.PreferenceManager
import app.auth.AuthManager
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.create.FCMTokenUpdate

class FcmTokenUploader(private val token: String) {
    suspend fun upload() {
        // Throws when AuthManager has not been initialized.
        val authManager = AuthManager.getInstance()
        val user = authManager.user
        val prefs = PreferenceManager.getDefaultSharedPreferences(GebeyaApplication.getInstance())
        // Stays false when there is no user, so the token is then saved as unsent.
        var success = false

        if (user != null) {
            try {
                val fcmToken = FCMTokenUpdate(user.id, token)
                val response = ApiClient.api.updateFcmToken(fcmToken)
                success = response.isSuccessful
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Remember a token that could not be sent so it can be retried later
        val editor = prefs.edit()
        if (success) {
            // Success clears any token left over from an earlier failed upload.
            editor.remove("unsent_fcm_token")
        } else {
            editor.putString("unsent_fcm_token", token)
        }
        editor.apply()
    }
}
