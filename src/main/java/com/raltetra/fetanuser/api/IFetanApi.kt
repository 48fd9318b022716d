/*
 * Declares the app's HTTP calls as Retrofit suspend functions, so each must be called from a
 * coroutine. Functions that return a parsed body throw on a non-2xx answer. Paths are relative to
 * the Retrofit base URL. Nullable query, field and part values left null are dropped from the
 * request, so defaults of null send only the filters a caller sets, while non-null defaults such
 * as limit = -1 are always sent.
 */
package com.raltetra.fetanuser.api

import com.google.gson.JsonObject
import com.raltetra.fetanuser.model.*
import com.raltetra.fetanuser.model.create.FCMTokenUpdate
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewUser
import com.raltetra.fetanuser.model.create.NewVariant
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.*

/**
 * The server's REST surface. Lists come back as bare JSON arrays; a limit of -1 asks for all.
 */
interface IFetanApi {

    @POST("users")
    suspend fun signUp(@Body user: NewUser): User

    @GET("users/{id}")
    suspend fun getUser(@Path("id") id: Int): User

    @PATCH("users/{id}")
    suspend fun patchUser(@Path("id") id: Int, @Body user: NewUser): User

    // Returning Response lets the caller read the status code; a non-2xx answer does not throw
    // here.
    @POST("fcm-tokens")
    suspend fun updateFcmToken(@Body update: FCMTokenUpdate): Response<ResponseBody>

    @GET("categories")
    suspend fun getAllCategories(): AllCategoriesResponse

    @GET("places")
    suspend fun getPlaces(): List<Place>

    @GET("storefront")
    suspend fun getStoreFrontData(): StorefrontData

    @GET("items/{id}")
    suspend fun getItem(@Path("id") itemId: Int): GebeyaItem

    // A list query is repeated once per element: except = [3, 5] sends except=3&except=5. skip and
    // limit page the results.
    @GET("items")
    suspend fun searchItems(
        @Query("query") query: String? = null,
        @Query("queryReviews") queryReviews: Boolean? = null,
        @Query("except") exceptSelectionIds: List<Int>? = null,
        @Query("categoryId") categoryId: Int? = null,
        @Query("userId") sellerId: Int? = null,
        @Query("regionId") region: Int? = null,
        @Query("zoneId") zone: Int? = null,
        @Query("cityId") city: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("sort") sortOrder: String? = null,
        @Query("priceMin") priceMin: Double? = null,
        @Query("priceMax") priceMax: Double? = null,
        @Query("ratingMin") ratingMin: Double? = null,
        @Query("inStock") inStock: Boolean? = null,
        @Query("skip") offset: Int? = null,
        @Query("minDiscount") minDiscount: Double? = null,
        @Query("maxDiscount") maxDiscount: Double? = null,
        @Query("storeId") storeId: Int? = null,
        @Query("type") type: String? = null
    ): List<GebeyaItem>

    @GET("items/top")
    suspend fun getTopItems(@Query("storeId") storeId: Int?): List<GebeyaItem>

    // Uses the same endpoint as searchItems, but limit is always sent and defaults to all of the
    // store's items.
    @GET("items")
    suspend fun getStoreItems(
        @Query("storeId") store: Int?,
        @Query("searchby") searchby: List<String>? = null,
        @Query("limit") limit: Int = -1
    ): List<GebeyaItem>

    @POST("items")
    suspend fun createNewItem(@Body item: NewItem): NewItem

    // The body is sent exactly as the given JsonObject, so the caller chooses which fields it
    // holds.
    @PATCH("items/{id}")
    suspend fun patchItem(@Path("id") id: Int, @Body data: JsonObject): GebeyaItem

    // Form-encoded: itemId goes in the body as a form field, and a null id is left out.
    @POST("item-views")
    @FormUrlEncoded
    suspend fun updateViewCount(@Field("itemId") itemId: Int?): ResponseBody

    @POST("variants")
    suspend fun createNewVariant(@Body variant: NewVariant): NewVariant

    @PATCH("variants/{id}")
    suspend fun patchVariant(@Path("id") id: Int, @Body data: JsonObject): ResponseBody

    // Multipart upload of several files, with userId optional.
    @Multipart
    @POST("uploads")
    suspend fun uploadFiles(
        @Part files: Array<MultipartBody.Part>,
        @Part("userId") userId: Int? = null
    ): List<Uploads>

    // Uses the same endpoint as uploadFiles, but userId is required. The item, variant and store
    // ids are sent alongside, and each is omitted when null.
    @Multipart
    @POST("uploads")
    suspend fun uploadFile(
        @Part fileParts: Array<MultipartBody.Part>,
        @Part("userId") userId: Int,
        @Part("itemId") itemId: Int? = null,
        @Part("variantId") variantId: Int? = null,
        @Part("storeId") storeId: Int? = null
    ): List<Uploads>

    @DELETE("uploads/{id}")
    suspend fun deleteUpload(@Path("id") id: Int): ResponseBody

    @GET("stores")
    suspend fun getUserStore(@Query("userId") userId: Int): List<Store>

    @POST("stores")
    suspend fun createStore(@Body store: Store): Store

    @PATCH("stores/{id}")
    suspend fun patchStore(@Path("id") storeId: Int, @Body store: Store): Store

    @GET("store-stats/{id}")
    suspend fun getStoreStat(@Path("id") storeId: Int): StoreStat

    @GET("followings")
    suspend fun isFollowingStore(@Query("storeId") storeId: Int, @Query("toggle") toggle: Boolean?): FollowingStore

    @GET("wishlists")
    suspend fun getWishlists(@Query("userId") userId: Int, @Query("skip") offset: Int, @Query("limit") limit: Int): List<WishList>

    @GET("wishlists/check")
    suspend fun isWishlist(@Query("itemId") itemId: Int, @Query("toggle") toggle: Boolean?): WishList

    @GET("favorites")
    suspend fun getFavorites(@Query("userId") userId: Int, @Query("skip") offset: Int, @Query("limit") limit: Int): List<GebeyaItem>

    @GET("addresses")
    suspend fun getAddresses(@Query("userId") userId: Int): List<Address>

    // Unlike getAddresses, this call pages: limit defaults to -1, and skip has no default.
    @GET("addresses")
    suspend fun fetchAddresses(@Query("userId") userId: Int, @Query("limit") size: Int = -1, @Query("skip") offset: Int): List<Address>

    @POST("addresses")
    suspend fun newAddress(@Body address: Address): Address

    // PUT sends the whole Address. patchAddress below sends a raw RequestBody that the caller
    // builds, with its own media type.
    @PUT("addresses/{id}")
    suspend fun updateAddress(@Path("id") id: Int, @Body address: Address): Address

    @PATCH("addresses/{id}")
    suspend fun patchAddress(@Path("id") id: Int, @Body data: RequestBody): Address

    @DELETE("addresses/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): ResponseBody

    @POST("orders")
    suspend fun newOrder(@Body order: Order): Order

    // skip 0, limit -1 and status -1 are always sent unless changed. storeId, userId and search
    // are sent only when set.
    @GET("orders")
    suspend fun getOrders(
        @Query("storeId") storeId: Int? = null,
        @Query("userId") customerId: Int? = null,
        @Query("search") search: String? = null,
        @Query("skip") offset: Int = 0,
        @Query("limit") limit: Int = -1,
        @Query("status") status: Int = -1
    ): List<Order>

    @PATCH("orders/{id}")
    suspend fun patchOrder(@Path("id") orderId: Int, @Body data: RequestBody): Order

    // getReviews pages by page number rather than by skip.
    @GET("reviews")
    suspend fun getReviews(
        @Query("page") page: Int? = null,
        @Query("itemId") itemId: Int? = null,
        @Query("storeId") storeId: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("expand") expand: Boolean? = null
    ): List<Review>

    @POST("reviews")
    suspend fun addReviews(@Body review: Review): Review

    @PATCH("reviews/{id}")
    suspend fun patchReview(@Path("id") id: Int, @Body data: Review): Review

    // Fetches one conversation, 100 messages a call by default. limit=100 with skip=100 asks for
    // the 100 that follow the first 100.
    @GET("messages")
    suspend fun getMessages(
        @Query("userId") userId: Int,
        @Query("otherId") chatId: Int,
        @Query("limit") count: Int = 100,
        @Query("skip") offset: Int = 0
    ): List<FetanMessage>

    @GET("messages/latest")
    suspend fun getLatestMessages(@Query("userId") userId: Int, @Query("limit") limit: Int = -1): List<FetanMessage>

    @POST("messages")
    suspend fun sendMessage(@Body message: FetanMessage): FetanMessage
}
