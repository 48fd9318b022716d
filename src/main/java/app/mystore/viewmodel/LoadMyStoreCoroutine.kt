/*
 * Reads the user's stores from the local store DAO and posts them to the view model's stores on
 * the main thread. If a refresh is forced or nothing is cached, it then fetches the stores from
 * the API and saves them to the DAO. The fetched list is published to both the view model and the
 * application-wide store list. Any exception is printed and swallowed, so a failed fetch leaves
 * the cached list in place.
 */
package app.mystore.viewmodel

import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Store
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMyStoreCoroutine(private val viewModel: StoreViewModel, private val user: User?, private val forceRefresh: Boolean) {
    suspend fun load() {
        try {
            val storeDao = viewModel.database.storeDao()
            // A null user throws here, so the catch below prints the error and nothing is posted.
            val savedStoreList = storeDao.getStores(user!!.id)
            // Cached stores are shown first; the server is asked only when forced or nothing is cached
            withContext(Dispatchers.Main) {
                viewModel.stores.value = savedStoreList
            }
            if (forceRefresh || savedStoreList.isEmpty()) {
                val list = ApiClient.api.getUserStore(user.id)
                viewModel.database.storeDao().insertStores(list)
                PublishStore(viewModel,list).publish()
            }
        } catch (e: Exception) {
            print(e)
        }
    }
    /**
     * Posts a fetched list on the main thread, because LiveData values must be set there.
     */
    class PublishStore(private val viewModel: StoreViewModel, private val list: List<Store>) {
        suspend fun publish() {
            withContext(Dispatchers.Main) {
                viewModel.stores.value = list
                GebeyaApplication.getInstance().stores.value = list.toMutableList()
            }
        }
    }
}
