/*
 * Sends one order to the view model's api and reports the outcome on the main thread, either the
 * returned order in orderLiveData or a message in errorMessage.
 */
package app.itemdetail.tasks

import android.util.Log
import com.raltetra.fetanuser.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaceOrderAction(
    private val viewModel: ItemDetailViewModel,
    private val order: Order
) {
    suspend fun placeOrder() {
        try {
            val newOrder = viewModel.api.newOrder(order)
            // toastFlag is set to false on both the success and the failure path.
            withContext(Dispatchers.Main) { viewModel.orderLiveData.value = newOrder; viewModel.toastFlag.value = false}

        } catch (e: Exception) {
            Log.e("SAVE REVIEW" , e.toString())
            withContext(Dispatchers.Main) { viewModel.errorMessage.value = e.message ?: e.toString(); viewModel.toastFlag.value = false}
        }
    }
}
