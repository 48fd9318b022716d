package app.auth

import android.content.Context
import app.network.ApiClient
import com.google.gson.Gson
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.JsonBody
import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.UsernamePasswordCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The session: the signed-in user and the server's token, kept in prefs so that a session survives
 * a restart. Sign-ins post credentials to /authentication; the listeners hear of each sign-in.
 */
class AuthManager private constructor(context: Context, secret: String) {

    @JvmField
    var user: User? = null

    @JvmField
    var prefs: AuthPrefs? = AuthPrefs(context, "auth_$secret")

    @JvmField
    val listeners: MutableCollection<(Throwable?, Boolean) -> Unit> = CopyOnWriteArrayList()

    private val gson = Gson()

    init {
        val token = prefs?.getString(KEY_TOKEN, null)
        val saved = prefs?.getString(KEY_USER, null)
        if (token != null && saved != null) {
            AuthApi.token = token
            user = gson.fromJson(saved, User::class.java)
            AuthApi.instance.connect(token)
        }
    }

    fun addListener(listener: (Throwable?, Boolean) -> Unit) {
        listeners.add(listener)
    }

    /** Signs in with an email or phone and a password; the callback runs on the main thread. */
    fun login(user: String, password: String, callback: AuthCallback?) {
        authenticate(UsernamePasswordCredential(user, password), callback)
    }

    /** Signs in again with the new password, so the saved session stays valid. */
    fun setNewPassword(email: String, password: String, callback: AuthCallback?) {
        login(email, password, callback)
    }

    fun authenticate(credential: JsonBody, callback: AuthCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            var json: JSONObject? = null
            try {
                val request = Request.Builder().url(ApiClient.baseUrl + "/authentication")
                    .post(gson.toJson(credential).toRequestBody("application/json".toMediaType())).build()
                val ok = ApiClient.httpClient.newCall(request).execute().use { response ->
                    json = response.body?.string()?.let { if (it.isBlank()) null else JSONObject(it) }
                    response.isSuccessful && json?.has("accessToken") == true
                }
                if (!ok) throw IllegalStateException(json?.optString("message") ?: "Login failed")
                withContext(Dispatchers.Main) {
                    handleResponse(json!!)
                    callback?.onSuccess()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e, json)
                    notify(LoginFailureHandler(this@AuthManager, null))
                }
            }
        }
    }

    /** Keeps the token and the user of a {accessToken, user} reply, and tells the listeners. */
    fun handleResponse(response: JSONObject): User? {
        val token = response.getString("accessToken")
        val signedIn = gson.fromJson(response.getJSONObject("user").toString(), User::class.java)
        AuthApi.token = token
        user = signedIn
        AuthApi.instance.connect(token)
        prefs?.put(KEY_TOKEN, token)
        prefs?.put(KEY_USER, gson.toJson(signedIn))
        prefs?.apply()
        notify(LoginSuccessHandler(this, true, null))
        return signedIn
    }

    /** The signed-in user as the server now has it (after a profile edit). */
    fun updateUser(fresh: User) {
        user = fresh
        prefs?.commit(KEY_USER, gson.toJson(fresh))
    }

    fun saveData(key: String, value: String) {
        prefs?.commit(key, value)
    }

    fun logout() {
        val token = AuthApi.token
        user = null
        AuthApi.token = null
        AuthApi.instance.disconnect()
        prefs?.remove(KEY_TOKEN)
        prefs?.remove(KEY_USER)
        if (token != null) GlobalScope.launch(Dispatchers.IO) {
            // what the device kept of this user (wishlists, stores, pushes) is not the next user's
            FetanDb.instance?.clearAllTables()
            try {
                val request = Request.Builder().url(ApiClient.baseUrl + "/authentication")
                    .header("Authorization", "Bearer $token").delete().build()
                ApiClient.httpClient.newCall(request).execute().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(handler: Any) {
        GlobalScope.launch(Dispatchers.Main, block = handler as suspend CoroutineScope.() -> Unit)
    }

    interface AuthCallback {
        fun onSuccess()
        fun onError(e: Throwable?, response: JSONObject?)
    }

    companion object {
        private const val KEY_TOKEN = "accessToken"
        private const val KEY_USER = "user"

        @get:JvmName("instance")
        lateinit var instance: AuthManager

        @JvmStatic
        fun getInstance(): AuthManager = instance

        /** Starts the session of this run of the app, restoring a saved sign-in. */
        @JvmStatic
        operator fun invoke(context: Context, secret: String): AuthManager {
            instance = AuthManager(context, secret)
            return instance
        }
    }
}
