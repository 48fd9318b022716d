/*
 * Asks the API to set an order's status to canceled, then copies the returned status onto the
 * matching order in the view model's list and reports the outcome through its event state. Only
 * the view model updates run on Dispatchers.Main; any exception becomes a Failure.
 */
package app.customerorder

import app.fragment.shimmer.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CancelOrderCoroutine(private val viewModel: CustomerOrdersViewModel, private val orderId: Int) {

    suspend fun run()
    {
        try {

            val json = "{\"status\":\"canceled\"}"


            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody = json.toRequestBody(mediaType)

            val order=viewModel.api.patchOrder(orderId,requestBody)


            withContext(Dispatchers.Main) {

                viewModel.orderUpdate.value=order

                val index=viewModel.orders.value?.indexOfFirst { it.id==order.id }

                if(index!=null)
                {

                    // The order object is changed in place, so the list is assigned again below to
                    // push the same list to observers.
                    viewModel.orders.value?.get(index)?.status=order.status

                    viewModel.orders.value=viewModel.orders.value
                }

                viewModel.eventState.value=Resource.Success(null)
            }

        }catch (ex:Exception)
        {

            ex.printStackTrace()

            withContext(Dispatchers.Main) {
                viewModel.eventState.value= Resource.Failure(ex)
            }
        }
    }
}
