/*
 * Asks the server to make the given address the billing address, merges the returned address into
 * the view model's list and publishes the list with a success state on the main thread. Any
 * exception, including a null address id, publishes a failure state instead.
 */
package app.address

import androidx.lifecycle.viewModelScope
import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

fun AddressViewModel.setMainAddress(address: Address) = viewModelScope.launch {
    try {
        val changedAddress = api.patchAddress(
            address.id!!,
            "{\"billingAddress\":true}".toRequestBody())

        (addresses.value ?: ArrayList()).run {

            // replace the old entry in place, or append it if it is new
            val found = indexOfFirst { it.id == changedAddress.id }
            // Reinserting at the same index keeps the list order unchanged.
            if(found >= 0){
                removeAt(found)
                add(found, changedAddress)
            }else  {
                add(changedAddress)
            }

            withContext(Dispatchers.Main) {
                addresses.value = this@run
                loadingState.value = Resource.Success()
            }

        }

    }catch (th: Exception) {
        th.printStackTrace()
        withContext(Dispatchers.Main) { loadingState.value = Resource.Failure(th) }

    }

}
