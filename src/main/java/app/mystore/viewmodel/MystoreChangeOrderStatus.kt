/*
 * Sends a PATCH carrying a new status for one order through the view model's api, then mirrors the
 * returned order into the view model. It is stored as selectedOrder, its status is copied onto the
 * matching ordersData entry, and stateData reports success. Any exception is printed and reported
 * as Resource.Failure.
 */
package app.mystore.viewmodel

import app.fragment.shimmer.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MystoreChangeOrderStatus {
    private var status:String;
    private var orderId:Int;
    private var viewModel:OrdersViewModel

    constructor (viewModel:OrdersViewModel, status:String, orderId:Int)
    {
        this.viewModel = viewModel;
        this.status = status;
        this.orderId = orderId;
    }

    suspend fun execute()
    {
        try {
            val json = "{\"status\":\"" + status + "\"}"
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            // The request runs on the caller's dispatcher, and only the view-model writes are
            // moved to Dispatchers.Main.
            val orderResult = viewModel.api.patchOrder(orderId, requestBody)
            withContext(Dispatchers.Main) {
                viewModel.selectedOrder.value = orderResult
                val index =
                    viewModel.ordersData.value?.indexOfFirst { it.id == orderResult.id }
                // index is null only when ordersData holds no list; if no entry matches,
                // indexOfFirst gives -1, getOrNull(-1) returns null, and the list is still re-set.
                if (index != null) {
                    viewModel.ordersData.value?.getOrNull(index)?.status = orderResult.status

                    //re-set the value so observers get notified
                    viewModel.ordersData.value = viewModel.ordersData.value
                }
                viewModel.stateData.value = Resource.Success(null)
            }
        }
        catch(e:Exception)
        {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.stateData.value = Resource.Failure(e)
            }
        }
    }
}
