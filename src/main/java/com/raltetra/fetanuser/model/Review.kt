/*
 * A review as Gson reads it from the server's JSON, with the reviewer, the store and the item
 * nested inside it. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. Gson uses that constructor, and any key the JSON leaves out keeps its
 * default.
 */
package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

data class Review(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("rating") var rating: Double = 0.0,
    @SerializedName("comment") var comment: String = "",
    @SerializedName("replay") var replay: String? = null,
    @SerializedName("updatedAt") var updatedAt: String = "",
    @SerializedName("itemId") var itemId: Int? = null,
    @SerializedName("storeId") var storeId: Int? = null,
    @SerializedName("userId") var userId: Int? = null,
    @SerializedName("user") var user: ReviewUser? = null,
    @SerializedName("store") var store: ReviewStore? = null,
    @SerializedName("item") var item: GebeyaItem? = null
)

/**
 * Only the reviewer's name and picture are kept. The picture's JSON key is snake-case image_url.
 */
data class ReviewUser(
    @SerializedName("fullName") var fullName: String = "",
    @SerializedName("image_url") var imageUrl: String = ""
)

data class ReviewStore(@SerializedName("name") var name: String = "")
