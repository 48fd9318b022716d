/*
 * Deletes the address through the view model's api, then on the main thread drops every list entry
 * with its id and reports success; any exception is printed and reported as a failure.
 */
package app.address

import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAddressContinuation(
    private val viewModel: AddressViewModel,
    private val address: Address
) {

    suspend fun deleteAddress() {
        try {
            // A null id throws here and ends in the failure branch.
            viewModel.api.deleteAddress(address.id!!)
            withContext(Dispatchers.Main) {
                val list = viewModel.addresses.value ?: ArrayList()
                list.removeAll { it.id == address.id }
                viewModel.addresses.value = list
                viewModel.loadingState.value = Resource.Success(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.loadingState.value = Resource.Failure(e)
            }
        }
    }
}
