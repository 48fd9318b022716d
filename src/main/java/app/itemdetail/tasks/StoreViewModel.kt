/*
 * Holds a store's item lists for the UI and keeps them in step with item patches sent to the
 * server. loadStore starts two concurrent background fetches, top items into filteredItems and all
 * store items into items, and both report through the shared uiState. updateItem either patches
 * variants or patches one item, then swaps the returned item into both lists through replaceItem.
 * Each read-only LiveData field is the same object as its mutable counterpart, so observers of
 * either see every posted value.
 */
package app.itemdetail.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.shimmer.ItemsState
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Store
import com.google.gson.JsonObject
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreViewModel : ViewModel() {

    val items = MutableLiveData<MutableList<GebeyaItem>?>()
    /**
     * Exposes items typed as LiveData, so callers holding this field cannot post to it.
     */
    @JvmField val itemsLiveData: LiveData<MutableList<GebeyaItem>?> = items

    val filteredItems = MutableLiveData<MutableList<GebeyaItem>?>()
    @JvmField val filteredItemsLiveData: LiveData<MutableList<GebeyaItem>?> = filteredItems


    val api: IFetanApi = ApiClient.api


    @JvmField val uiState = MutableLiveData<ItemsState>()


    // Puts the patched item in place of the one with the same id in both lists.
    private fun replaceItem(item: GebeyaItem) {
        // The current list is changed in place and then posted again, so observers get the same
        // list object with the new element.
        var newFilteredItems = filteredItems.value

        if (newFilteredItems == null)
            newFilteredItems = mutableListOf()
                    
        val index = newFilteredItems.indexOfFirst { it.id == item.id }
        // Setting it at the same index keeps the patched item in its original position.
        // An item that is not among the top items is only replaced in the full list.
        if (index >= 0) newFilteredItems[index] = item

        filteredItems.postValue(newFilteredItems)

        var newItems = items.value
        if (newItems == null)
            newItems = mutableListOf()

        val fullIndex = newItems.indexOfFirst { it.id == item.id }
        if (fullIndex >= 0) newItems[fullIndex] = item

        items.postValue(newItems)
    }

    fun loadStore(store: Store) {
        // Loading is posted before each fetch starts, and each fetch later posts its own Loaded or
        // Failure, so the last fetch to finish sets the final state.
        uiState.postValue(ItemsState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                filteredItems.postValue(api.getTopItems(store.id).toMutableList())
                // Loaded carries an empty list; the fetched items reach observers only through
                // filteredItems.
                uiState.postValue(ItemsState.Loaded(ArrayList()))
            } catch (e: Exception) {
                uiState.postValue(ItemsState.Failure(e))
            }
        }
        uiState.postValue(ItemsState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                items.postValue(api.getStoreItems(store.id).toMutableList())
                uiState.postValue(ItemsState.Loaded(ArrayList()))
            } catch (e: Exception) {
                uiState.postValue(ItemsState.Failure(e))
            }
        }
    }

    fun updateItem(
        itemId: Int?,
        itemPatch: JsonObject?,
        variantsJson: Map<Int, JsonObject>
    ) {
        uiState.postValue(ItemsState.Loading)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The single-item patch runs only when there are no variants and both itemId and
                // itemPatch are present. With no variants and a null itemId, forEach launches
                // nothing, no request is made, and Loaded is still posted.
                if (variantsJson.isNotEmpty() || itemId == null || itemPatch == null) {
                    // The variants are patched side by side, and all of them end before the state
                    // is posted; the first failure is caught below.
                    coroutineScope { variantsJson.forEach { launch { ApiClient.api.patchVariant(it.key, it.value) } } }
                } else {
                    val res = ApiClient.api.patchItem(itemId, itemPatch)
                    // The server's response, not the sent patch, replaces the local copy.
                    replaceItem(res)
                }
                withContext(Dispatchers.Main) {
                    uiState.postValue(ItemsState.Loaded(ArrayList()))
                }
            } catch (e: Exception) {
                print(e)
                withContext(Dispatchers.Main) {
                    uiState.postValue(ItemsState.Failure(e))
                }
            }
        }
    }
}
