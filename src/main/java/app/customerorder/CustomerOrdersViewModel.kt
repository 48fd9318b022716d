/*
 * Holds a customer's order list and an event-state stream, and launches the network work for
 * loading, cancelling and confirming orders. Each action first sets eventState to Loading on the
 * calling thread. It then runs its request on Dispatchers.IO and posts results back on the main
 * thread. The confirm helper receives this view model and writes orders, orderUpdate and
 * eventState itself. The init block opens the shared Room database only if no instance exists yet.
 */
package app.customerorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.fragment.shimmer.Resource
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.Order
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerOrdersViewModel : ViewModel() {
    val orders = MutableLiveData<List<Order>>()
    /**
     * Read-only view of orders for observers; all writes go through orders.
     */
    val ordersView : LiveData<List<Order>> = orders

    val api : IFetanApi = ApiClient.api
    /**
     * page is 1-based: loadOrders requests offset (page-1)*pageSize, so page 2 with a pageSize of
     * 200 gives offset 200.
     */
    var page = 1
    var pageSize = 200

    var searchQuery : String? = null

    init {
        val app = GebeyaApplication.getInstance()
        // Builds the database only when FetanDb.instance has not been set yet. A schema change
        // wipes the stored data instead of migrating it.
        if (FetanDb.instance == null) {
            FetanDb.instance = Room.databaseBuilder(
                app.applicationContext,
                FetanDb::class.java, "gebeya_db"
            ).fallbackToDestructiveMigration().build()
        }

        val db = FetanDb.instance!!
        db.userDao()
    }


    val eventState = MutableLiveData<Resource>()
    val orderUpdate = MutableLiveData<Order>()

    fun loadOrders(user : User){
        eventState.value = Resource.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // -1 requests all orders starting at the page offset
                val loaded = api.getOrders(customerId = user.id, search = searchQuery, offset = (page-1) * pageSize, limit = -1)

                withContext(Dispatchers.Main){
                    orders.value = loaded.toMutableList()
                    eventState.value = Resource.Success(null)
                }
            }catch (e : Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    eventState.value = Resource.Failure(e)
                }
            }
        }
    }

    /** Cancels the order (CancelOrderCoroutine), then runs [onDone] on the main thread. */
    fun updateOrder(order: Order, onDone: () -> Unit) {
        eventState.value = Resource.Loading
        viewModelScope.launch(Dispatchers.IO) {
            CancelOrderCoroutine(this@CustomerOrdersViewModel, order.id!!).run()
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /** Confirms that the order was received, then runs [onDone] on the main thread. */
    fun confirmOrderCompleted(order: Order, onDone: () -> Unit) {
        confirmOrderReceived(order.id!!)
        onDone()
    }

    /**
     * Returns right after launching the coroutine, so callers learn the outcome only through
     * eventState.
     */
    fun confirmOrderReceived(orderId: Int) {
        eventState.value = Resource.Loading
        viewModelScope.launch(Dispatchers.IO) {
            ConfirmOrderReceivedContinuation(this@CustomerOrdersViewModel, orderId).run()
        }
    }

}
