package app.itemdetail.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.model.Review

/** The reviews of an item (ReviewsActitvity) or of a store (the seller's review tab). */
class ReviewViewModel : ViewModel() {
    @JvmField val api: IFetanApi = ApiClient.api
    @JvmField val loading = MutableLiveData(false)
    @JvmField val reviews = MutableLiveData<MutableList<Review>>()
}
