/*
 * Sends a PATCH that marks one order as delivered-confirmed and writes the server's reply back
 * into the view model's LiveData. The request runs on whatever dispatcher the caller uses. Every
 * LiveData write is switched to the main thread. eventState ends as Success, or as Failure for any
 * exception thrown along the way.
 */
package app.customerorder

import app.fragment.shimmer.Resource
import com.raltetra.fetanuser.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class ConfirmOrderReceivedContinuation(
    private val viewModel: CustomerOrdersViewModel,
    private val orderId: Int
) {
    suspend fun run() {
        try {
            val data = ("{\"delivered_confirmed\":\"true\"}".toRequestBody("application/json; charset=utf-8".toMediaType()))

            val order = viewModel.api.patchOrder(orderId, data)

            withContext(Dispatchers.Main) {
                viewModel.orderUpdate.value = order
                val orders = viewModel.orders.value
                if (orders != null) {
                    val index = orders.indexOfFirst { o -> o.id == order.id }
                    viewModel.orders.value?.get(index)?.status = order.status
                    // Reassigning the same list makes observers fire, because changing one
                    // element's status on its own notifies no one.
                    viewModel.orders.value = viewModel.orders.value
                }
                viewModel.eventState.value = Resource.Success(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.eventState.value = Resource.Failure(e)
            }
        }
    }
}
