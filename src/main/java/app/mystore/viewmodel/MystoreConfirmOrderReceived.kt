/*
 * Marks one order as delivered by sending a PATCH through the view model's api, then copies the
 * returned order into selectedOrder and into the matching ordersData entry before stateData
 * reports success. Any exception from the request or the updates is printed and reported as
 * Resource.Failure on the main dispatcher.
 */
package app.mystore.viewmodel

import app.fragment.shimmer.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MystoreConfirmOrderReceived {
    private var orderId:Int;
    private var viewModel:OrdersViewModel

    constructor (viewModel:OrdersViewModel, orderId:Int)
    {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    suspend fun execute()
    {
        try {
            // The delivered flag is sent as the JSON string "true", not as a JSON boolean.
            val json = "{\"delivered\":\"true\"}"
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            // This suspends on the caller's dispatcher; only the writes below switch to
            // Dispatchers.Main.
            val orderResult = viewModel.api.patchOrder(orderId, requestBody)
            withContext(Dispatchers.Main) {
                viewModel.selectedOrder.value = orderResult
                val index =
                    viewModel.ordersData.value?.indexOfFirst { it.id == orderResult.id }
                // This is null only when ordersData has no list; a missing id yields -1, so
                // getOrNull skips the copy but the list is still re-set.
                if (index != null) {
                    // Status and delivered date are copied into the list entry; the full result
                    // reaches observers through selectedOrder.
                    viewModel.ordersData.value?.getOrNull(index)?.let {
                        it.status = orderResult.status
                        it.delivered = orderResult.delivered
                    }

                    //re-set the value so observers get notified
                    viewModel.ordersData.value = viewModel.ordersData.value
                }
                viewModel.stateData.value = Resource.Success(null)
            }
        }
        catch(e:Exception)
        {
            // Failures leave selectedOrder and ordersData unchanged.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.stateData.value = Resource.Failure(e)
            }
        }
    }
}
