package app.favorite.viewmodel

import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FavoritesViewModel.loadFavorites(user: User) {
    val app = GebeyaApplication.getInstance()
    val dir = app.filesDir
    val file = File(dir, tempFileName)

    try {
        val favorites =
                ApiClient.api.getFavorites(user.id, 0, 200)

        // LiveData values are set on the main thread, so the IO work switches here first.
        withContext(Dispatchers.Main) {
            isLoading.value = false
            favoritesMutable.value = ArrayList(favorites)
        }

        // The cache is written only after the list is published. A failed write leaves the
        // published list as it is.
        val result = app.gson.toJson(favorites, favoritesType)
        runCatching { file.writeText(result) }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // fall back to the cached copy
        if (file.exists()) {
            val text = file.readText()
            val cached: ArrayList<GebeyaItem> = app.gson.fromJson(text, favoritesType)
            withContext(Dispatchers.Main) {
                favoritesMutable.value = cached
            }
        }

        // Runs whether or not a cached copy was found, so loading always ends.
        withContext(Dispatchers.Main) {
            isLoading.value = false
        }
    }
}
