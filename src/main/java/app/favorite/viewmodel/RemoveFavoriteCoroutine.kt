/*
 * Sends the wishlist call, then drops entries with the item's id from the published list on the
 * main thread; on any exception only the loading flag clears.
 */
package app.favorite.viewmodel

import app.network.ApiClient
import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesViewModel.removeFavorite(item: GebeyaItem) {

    try {
        // A null id throws here, and the catch below handles it, leaving the list unchanged.
        ApiClient.api.isWishlist(item.id!!, true)

        withContext(Dispatchers.Main) {
            // the removed item leaves the list shown
            favoritesMutable.value = favoritesMutable.value?.filter { it.id != item.id }
            isLoading.value = false
        }


    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            isLoading.value = false
        }
    }
}
