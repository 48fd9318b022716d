/*
 * Fetches all categories from the API and caches them as JSON under the application's categories
 * key, along with a fetch timestamp. It then hands them to the application and starts a background
 * LoadCategoriesCoroutine on the IO dispatcher. Any exception is printed and swallowed, so callers
 * never see a failure.
 */
package app.address

import androidx.preference.PreferenceManager
import app.auth.AuthManager
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Category
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetCategoriesCoroutine(private val application: GebeyaApplication) {
    suspend fun execute() {
        try {
            val response = ApiClient.api.getAllCategories()
            /**save to preference*/
            val listType = object : TypeToken<ArrayList<Category>>() {}.type
            val categoriesJson = application.gson.toJson(response.all, listType)
            AuthManager.getInstance().saveData(application.categoriesKey, categoriesJson)
            // cat_time records when the cached JSON was written, in epoch milliseconds.
            PreferenceManager.getDefaultSharedPreferences(GebeyaApplication.getInstance()).edit().putLong("cat_time", System.currentTimeMillis()).apply()

            application.saveCategories(response.all)
            GlobalScope.launch(Dispatchers.IO) { LoadCategoriesCoroutine(application)() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
