/*
 * Holds a store's orders for the UI, loaded page by page from the API. Each load sets stateData to
 * Loading and runs LoadOrdersCoroutine on the IO dispatcher. That coroutine turns page and
 * pageSize into an offset, fetches the orders and sets hasMore. It posts page 1 to orders and
 * later pages to moreOrders, then reports Success or Failure through stateData. Nothing here
 * advances page, so callers set it before calling loadMoreOrders.
 */
package app.mystore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.network.ApiClient
import app.fragment.shimmer.Resource
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.Order
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrdersViewModel : ViewModel() {

    val ordersData = MutableLiveData<List<Order>>()
    private val moreOrdersData = MutableLiveData<List<Order>>()
    @JvmField val orders: LiveData<List<Order>> = ordersData
    @JvmField val moreOrders: LiveData<List<Order>> = moreOrdersData
    @JvmField var hasMore = false
    val api: IFetanApi
    @JvmField var page = 1
    var pageSize = 200
    @JvmField var searchKeyword: String? = null
    @JvmField val stateData: MutableLiveData<Resource> = MutableLiveData<Resource>()
    @JvmField val selectedOrder = MutableLiveData<Order>()

    init {
        api = ApiClient.api
        val context = GebeyaApplication.getInstance()
        // Builds the shared database only once. If the schema changes, it is rebuilt and its data
        // dropped rather than the migration failing.
        if (null == FetanDb.instance) {
            val builder = Room.databaseBuilder(context.applicationContext,
                    FetanDb::class.java, "gebeya_db")
            builder.fallbackToDestructiveMigration()
            FetanDb.instance = builder.build()
        }
         val db = FetanDb.instance!!
        db.userDao()
    }

    fun loadOrders(store: Store) {
        // This sets the value directly, so loadOrders must be called on the main thread.
        stateData.value = Resource.Loading
       viewModelScope.launch(Dispatchers.IO) { LoadOrdersCoroutine(this@OrdersViewModel,store).load()}
    }

    /** Loads the page set in page; LoadOrdersCoroutine publishes a page past the first to moreOrders. */
    fun loadMoreOrders(store: Store) = loadOrders(store)

    fun refreshOrders(store: Store) {
        // Resetting to page 1 sends the result to orders, replacing the old list instead of
        // appending to it.
        page = 1
        loadOrders(store)
    }


    class LoadOrdersCoroutine(private val viewModel: OrdersViewModel, private val store: Store) {
        suspend fun load() {
            try {
                // For example, page 3 with pageSize 200 gives offset (3-1)*200 = 400.
                val offset = (viewModel.page - 1) * viewModel.pageSize
                val orders = viewModel.api.getOrders(storeId = store.id,
                    search = viewModel.searchKeyword, offset = offset, limit = viewModel.pageSize, status = -1)
                // A full page counts as "maybe more". If exactly 200 orders remain, hasMore stays
                // true and the next page comes back empty.
                viewModel.hasMore = orders.size == viewModel.pageSize
                if (viewModel.page == 1) {
                    PublishOrders(viewModel,orders).publish()
                } else {
                    // This compares against orders only. Earlier pages sent to moreOrders are not
                    // added to it here.
                    var list = viewModel.ordersData.value ?: ArrayList()
                    // Only orders not already shown are published as the next page
                    val listToPublish = orders.toMutableList()
                    // This relies on Order's equality to drop duplicates.
                    listToPublish.removeAll(list)
                    PublishMoreOrders(viewModel,listToPublish).publish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PublishError(viewModel,e).publish()
            }
        }
        /**
         * Turns any failure into Failure on stateData, on the main thread.
         */
        class PublishError(private val viewModel: OrdersViewModel,private val error: Exception) {
            suspend fun publish() {
                withContext(Dispatchers.Main) {
                    viewModel.stateData.value = Resource.Failure(error)
                }
            }
        }
        class PublishOrders(private val viewModel: OrdersViewModel,private val list: List<Order>) {
            suspend fun publish() {
                withContext(Dispatchers.Main) {
                    // Publishes a mutable copy, so the list shown is separate from the one the API
                    // returned.
                    viewModel.ordersData.value = list.toMutableList()
                    viewModel.stateData.value = Resource.Success(null)
                }
            }
        }
        class PublishMoreOrders(private val viewModel: OrdersViewModel, private val list: List<Order>) {
            suspend fun publish() {
                withContext(Dispatchers.Main) {
                    // Only the new orders go out here; orders itself is left unchanged.
                    viewModel.moreOrdersData.value = list
                    viewModel.stateData.value = Resource.Success(null)
                }
            }
        }
    }
}
