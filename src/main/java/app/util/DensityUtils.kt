package app.util

import android.content.Context
import android.util.TypedValue
import app.network.ApiClient
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.User
import kotlin.math.roundToInt

object DensityUtils {
    /** dp in pixels on this context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /**
     * The address of the user's picture: a full URL (such as one from Facebook) as it is, a stored
     * path as baseUrl + "/" + path.
     */
    @JvmStatic
    fun userImageUrl(user: User): String =
        if (user.imageUrl.startsWith("http://") || user.imageUrl.startsWith("https://")) user.imageUrl
        else ApiClient.baseUrl + "/" + user.imageUrl

    /**
     * One item search: categories holds category ids (the first is used), a pageSize or limit of
     * -1 asks for all, pageIndex counts pages of pageSize, and -1 for an id means "any".
     */
    suspend fun fetchItems(
        api: IFetanApi, query: String? = null, categories: List<String>? = null, sortOrder: String? = null,
        priceMin: Int? = null, priceMax: Int? = null, ratingMin: Int? = null, inStock: Boolean? = null,
        pageSize: Int? = null, pageIndex: Int? = null, minDiscount: Int? = null, maxDiscount: Int? = null,
        ownerId: Int? = null, storeId: Int? = null, limit: Int? = null, regionId: Int? = null,
        zoneId: Int? = null, cityId: Int? = null, type: String? = null
    ): List<GebeyaItem> = api.searchItems(
        query = query?.takeIf { it.isNotBlank() }, categoryId = categories?.firstOrNull()?.toIntOrNull(),
        sellerId = ownerId, region = regionId, zone = zoneId, city = cityId, limit = limit ?: pageSize,
        sortOrder = sortOrder, priceMin = priceMin?.toDouble(), priceMax = priceMax?.toDouble(),
        ratingMin = ratingMin?.toDouble(), inStock = inStock,
        offset = if (pageSize != null && pageSize > 0 && pageIndex != null && pageIndex > 0) pageIndex * pageSize else null,
        minDiscount = minDiscount?.toDouble(), maxDiscount = maxDiscount?.toDouble(), storeId = storeId, type = type
    )
}
