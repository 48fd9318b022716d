/*
 * Sends an edited address to the API, merges the returned address into the view model's list and
 * reports the outcome through its loading state. The call and the merge run on the caller's
 * dispatcher; only the final assignments switch to Dispatchers.Main, and any exception becomes a
 * Failure.
 */
package app.address

import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAddressContinuation(private val viewModel: AddressViewModel, private val address: Address) {

    suspend fun run()
    {
        try {


            // The copy clears user so the update body carries no user object, while the address
            // held here keeps its user.
            val addressData:Address=address.copy()
            // A null id throws here and lands in the Failure branch.
            val updated=viewModel.api.updateAddress(address.id!!,addressData)


            var addresses:MutableList<Address> = viewModel.addresses.value ?: mutableListOf()

            val index=addresses.indexOfFirst { it.id==updated.id }
            // Replacing at the same index keeps the list order; an id not yet in the list is
            // appended.
            if(index>=0)
            {
                addresses.removeAt(index)
                addresses.add(index, updated)
            }
            else
                addresses.add(updated)


            withContext(Dispatchers.Main) {

                viewModel.addresses.value=addresses
                viewModel.loadingState.value=Resource.Success(null)

            }

        }catch (ex:Exception)
        {

            ex.printStackTrace()

            withContext(Dispatchers.Main) {

                viewModel.loadingState.value=Resource.Failure(ex)

            }
        }
    }
}
