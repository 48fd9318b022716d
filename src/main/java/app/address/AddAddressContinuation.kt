/*
 * Sends the address, tagged with the user's id, to the view model's api, then on the main thread
 * appends the returned address to the view model's list, selects it and reports success; any
 * exception is printed and reported as a failure.
 */
package app.address

import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAddressContinuation(
    private val viewModel: AddressViewModel,
    private val address: Address,
    private val user: User
) {

    suspend fun addAddress() {
        try {
            address.userId = user.id
            val added = viewModel.api.newAddress(address)
            withContext(Dispatchers.Main) {
                // With no list yet, a new one is started, so the first added address still shows
                // up.
                val list = viewModel.addresses.value ?: ArrayList()
                list.add(added)
                viewModel.selectedAddress.value = added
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
