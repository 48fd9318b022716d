package app.favorite.viewmodel

import app.network.ApiClient
import com.raltetra.fetangebeya.fragments.favorite.FavoriteViewModel
import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoriteViewModel.removeFavorite(item: GebeyaItem) {

    try {
        // A null id throws here; the catch below still clears the loading flag.
        ApiClient.api.isWishlist(item.id!!, true)

        withContext(Dispatchers.Main) {
            loadingLiveData.value = false
        }


    } catch (ex: Exception) {
        ex.printStackTrace()
        // Cleared on failure too, so loading never stays on.
        withContext(Dispatchers.Main) {
            loadingLiveData.value = false
        }
    }
}
