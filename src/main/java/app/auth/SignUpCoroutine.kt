/*
 * Registers the new user through the API, then shows a signing-in banner and logs the same user in
 * through a channel flow. After login it hides the banner and reports the created user to the
 * view's listener. If a city is chosen, it then posts a main address in the background.
 */
package app.auth

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiClient
import com.raltetra.fetanuser.FetanSignUpView
import com.raltetra.fetanuser.R
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.create.NewUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpCoroutine(private val view: FetanSignUpView, private val user: NewUser) {

    suspend fun CoroutineScope.signUp() {
        try {
            val newUser = ApiClient.api.signUp(user)

            // The view is touched only on Dispatchers.Main, and the network calls stay on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                val container = view.findViewById<ConstraintLayout>(R.id.auto_login)
                val signingIn = container.findViewById<TextView>(R.id.textView3)

                signingIn.text = view.context.getString(R.string.signing_in)
                container.visibility = View.VISIBLE
            }

            val authManager = AuthManager.getInstance()
            // collect() suspends until the producer finishes, so the banner stays up for the whole
            // login.
            channelFlow<User> { with(AuthenticateFlowCoroutine(user, authManager)) { authenticate() } }
                .collect()

            withContext(Dispatchers.Main) {
                view.findViewById<ConstraintLayout>(R.id.auto_login).visibility = View.GONE
                view.listener?.invoke(newUser, null)
            }

            view.city?.let {
                val address = Address(
                    cityId = it.id,
                    userId = newUser.id,
                    regionId = view.region?.id,
                    zoneId = view.zone?.id,
                    name = "ዋና አድራሻ"
                )
                // The address request runs in GlobalScope, so it is not tied to this coroutine,
                // and its errors are only printed.
                GlobalScope.launch {
                    try {
                        ApiClient.api.newAddress(address)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in sign-up, login or the UI steps gives the listener a null user and the
            // exception.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                view.listener?.invoke(null, e)
                view.findViewById<ConstraintLayout>(R.id.auto_login).visibility = View.GONE
            }
        }
    }
}
