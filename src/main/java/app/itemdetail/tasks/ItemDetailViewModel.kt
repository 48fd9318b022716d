/*
 * Backs an item detail screen by exposing LiveData for the item, related and store items, reviews,
 * wish-list, following and order state, plus per-section loading flags. loadItemDetail fans out
 * independent coroutines on the IO dispatcher, and each one posts its own results, so sections can
 * finish in any order. Favorite state comes first from the local wish-list DAO, which init obtains
 * from the database singleton, and then from the API when needed.
 */
package app.itemdetail.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.db.WishListDao
import app.network.ApiClient
import app.fragment.shimmer.Resource
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.FetanMessage
import com.raltetra.fetanuser.model.FollowingStore
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Order
import com.raltetra.fetanuser.model.Review
import com.raltetra.fetanuser.model.WishList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemDetailViewModel : ViewModel() {
    @JvmField val itemLiveData = MutableLiveData<GebeyaItem>()
    @JvmField val stateLiveData = MutableLiveData<Resource>()

    @JvmField val relatedItemsData = MutableLiveData<List<GebeyaItem>>()
    /**
     * Read-only views over the mutable fields above, so observers can read values but not post
     * them.
     */
    @JvmField val relatedItems: LiveData<List<GebeyaItem>> = relatedItemsData
    @JvmField val storeItemsData = MutableLiveData<List<GebeyaItem>>()
    @JvmField val storeItems: LiveData<List<GebeyaItem>> = storeItemsData
    @JvmField val reviewsData = MutableLiveData<List<Review>>()
    @JvmField val reviews: LiveData<List<Review>> = reviewsData
    @JvmField val reviewData = MutableLiveData<Review>()
    @JvmField val review: LiveData<Review> = reviewData

    @JvmField val api: IFetanApi = ApiClient.api
    val wishListDao:WishListDao
    @JvmField val wishListLiveData = MutableLiveData<WishList>()
    @JvmField val followingLiveData = MutableLiveData<FollowingStore>()
    @JvmField val messageLiveData = MutableLiveData<FetanMessage>()
    @JvmField val favoriteLoading = MutableLiveData(false)
    @JvmField val followLoading = MutableLiveData(false)
    @JvmField val itemLoading = MutableLiveData(false)
    @JvmField val storeLoading = MutableLiveData(false)
    @JvmField val reviewsLoading = MutableLiveData(false)
    @JvmField val toastFlag = MutableLiveData(false)
    @JvmField val errorMessage = MutableLiveData<String>()
    @JvmField val orderLiveData = MutableLiveData<Order>()
    @JvmField val orderData= orderLiveData
    init {
        val mDb = FetanDb.getInstance(GebeyaApplication.getInstance())
        wishListDao =mDb.wishListDao()
    }

    /**
     * When checkInServer is false, an existing local row is posted unchanged and the API is asked
     * only if no row exists. When it is true, the local flag is toggled and posted right away, and
     * then the server answer replaces it.
     */
    fun checkFavorite(itemId:Int, checkInServer:Boolean=false)
    {
        favoriteLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var wishList = wishListDao.findByItemId(itemId)
                if(wishList==null || checkInServer)
                {
                    if (wishList!=null)
                    {
                        wishList.on = !wishList.on
                        wishListDao.update(wishList)
                        launch(Dispatchers.Main) {
                            wishListLiveData.postValue(wishList)
                        }
                    }
                    // Maps false to null and true to true, so isWishlist never receives false.
                    val serverCheck : Boolean? = if(!checkInServer) null else checkInServer
                    val serverWishList = api.isWishlist(itemId, serverCheck)
                    // The server result is written back locally and becomes the value posted
                    // below.
                    wishListDao.update(serverWishList)
                    wishList = serverWishList
                }

                launch(Dispatchers.Main) {
                    wishListLiveData.postValue(wishList)
                    favoriteLoading.postValue(false)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                launch(Dispatchers.Main) {
                    favoriteLoading.postValue(false)
                }
            }
        }
    }

    fun checkStoreFollow(storeId:Int, checkInServer:Boolean =false)
    {
        followLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Same mapping as in checkFavorite: the API gets true or null, never false.
                val serverCheck:Boolean? = if(checkInServer) true else null
                val following = api.isFollowingStore(storeId, serverCheck)
                withContext(Dispatchers.Main) {
                    followingLiveData.postValue(following)
                    followLoading.postValue(false)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    followLoading.postValue(false)
                }
            }
        }
    }

    fun loadReviews(item:GebeyaItem)
    {
        reviewsLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only two reviews are fetched, as a preview.
                val reviews = api.getReviews(itemId = item.id, limit = 2)
                withContext(Dispatchers.Main) {
                    reviewsLoading.postValue(false)
                    reviewsData.postValue(reviews.toMutableList())
                }
            } catch (ex: Exception) {
                // Errors are swallowed without logging, so reviewsData keeps its previous list.
                withContext(Dispatchers.Main) {
                    reviewsLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Each load below runs as a separate coroutine, so one failing does not stop the others.
     */
    fun loadItemDetail(item:GebeyaItem)
    {
        viewModelScope.launch(Dispatchers.IO) {
            LoadRecommendedCoroutine(this@ItemDetailViewModel,item).run()
        }

        item.store?.let {store->
            val currentItems = listOf(item.id!!.toString())
            viewModelScope.launch(Dispatchers.IO) {
                LoadStoreItems(this@ItemDetailViewModel,store,currentItems).load()
            }
            // The follow check runs only when the store has an id, and it uses the default with no
            // server check.
            store.id?.let {
                checkStoreFollow(it)
            }
        }

        val id = item.id!!
        checkFavorite(id)
        val userId = AuthManager.getInstance().user?.id

        // The user's own review is loaded only for a signed-in user with an id.
        userId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                LoadUserReviewCoroutine(this@ItemDetailViewModel,item,userId).run()


            }
        }


        loadReviews(item)
        // GlobalScope keeps this running even if the ViewModel is cleared, unlike the
        // viewModelScope jobs.
        GlobalScope.launch{UpdateViewCountSuspend(item).invoke()}
        // The count is bumped locally so the posted item already includes this view, for example
        // 10 becomes 11 before any server reply.
        item.viewCount += 1
        itemLiveData.postValue(item)
    }
}
