/*
 * Holds one product variant as a Gson JSON body, mapping each constructor property to the key in
 * its SerializedName; the nullable ids stay null until set.
 */
package com.raltetra.fetanuser.model.create

import com.google.gson.annotations.SerializedName

/**
 * uploadSuccess has no SerializedName, so Gson uses its property name; the escaped dollar makes
 * tempImage's key the literal $image.
 */
data class NewVariant(
    @SerializedName("itemId")
    var itemId: Int? = null,

    @SerializedName("quantity")
    var quantity: Int = 0,

    @SerializedName("color")
    var color: String = "",

    @SerializedName("size")
    var size: String = "",

    @SerializedName("sizeLabel")
    var sizeLabel: String = "",

    @SerializedName("initialQuantity")
    var initialQuantity: Int = 0,

    @SerializedName("price")
    var price: Double = 0.0,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("storeId")
    var storeId: Int = 0,

    @SerializedName("userId")
    var userId: Int = 0,

    var uploadSuccess: Boolean? = null

) {
    // Not part of equals/hashCode/toString/copy
    @SerializedName("\$image")
    var tempImage: String? = null
}
