package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

/**
 * Because id has no default, there is no no-argument constructor, so Gson skips these defaults:
 * fields absent from the JSON stay null or zero.
 */
data class Variant(
        @SerializedName("itemId") var itemId: Int = 0,
        @SerializedName("quantity") var quantity:  Int = 0,
        @SerializedName("color") var color: String = "",
        @SerializedName("size") var size: String = "",
        @SerializedName("sizeLabel") var sizeLabel: String = "",
        @SerializedName("initialQuantity") var initialQuantity: Int = 0,
        @SerializedName("price") var price: Double = 0.0,
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("name") var name: String ="",
        @SerializedName("id") var id: Int,
        @SerializedName("storeId") var storeId: Int = 0,
        @SerializedName("userId") var userId: Int = 0
)
