/*
 * Holds a store's counters for posts, follows, views, likes and orders, read from JSON by Gson. It
 * has no Entity annotation, which is why Store marks its stat field Ignore.
 */
package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

/**
 * Each counter defaults to null, so a key missing from the response reads as null rather than
 * zero.
 */
data class StoreStat(
    @SerializedName("allPostsInPlatform")var allPostsInPlatform : Int? = null,
    @SerializedName("followCount")var followCount : Int? = null,
    @SerializedName("shippedOrders")var shippedOrders : Int? = null,
    @SerializedName("deliveredOrders")var deliveredOrders : Int? = null,
    @SerializedName("viewCount")var viewCount : Int? = null,
    @SerializedName("postCount")var postCount : Int? = null,
    @SerializedName("likeCount")var likeCount : Int? = null,
    @SerializedName("totalOrders")var totalOrders: Int? = null,
    @SerializedName("pendingOrders")var pendingOrders: Int? = null,
    @SerializedName("canceledOrders")var canceledOrders: Int? = null,

    )
{
}
