/*
 * Fetches places from the API and caches them as JSON under the application's places key, with a
 * place_time timestamp. It then passes them to the application and starts a background
 * LoadPlacesCoroutine on the IO dispatcher. Failures are printed and swallowed.
 */
package app.address

import androidx.preference.PreferenceManager
import app.auth.AuthManager
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Place
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetPlacesCoroutine(private val application: GebeyaApplication) {
    suspend fun execute() {
        try {
            val response = ApiClient.api.getPlaces()
            /**save to preference*/
            val listType = object : TypeToken<List<Place>>() {}.type
            /**save places to preference*/
            val placesJson = application.gson.toJson(response, listType)
            AuthManager.getInstance().saveData(application.placesKey, placesJson)
            PreferenceManager.getDefaultSharedPreferences(GebeyaApplication.getInstance()).edit().putLong("place_time", System.currentTimeMillis()).apply()

            application.savePlaces(response)
            // Launched in GlobalScope, so this load outlives the caller, and execute returns
            // without waiting for it.
            GlobalScope.launch(Dispatchers.IO) { LoadPlacesCoroutine(application)() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
