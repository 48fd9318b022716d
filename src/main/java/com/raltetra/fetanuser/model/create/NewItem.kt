/*
 * Holds the data of one item as a Gson-mapped data class. Most fields are bound to JSON keys
 * through @SerializedName. The fields localId, uploadSuccess and phone have no annotation, so Gson
 * uses their property names as keys. The clearing and disabled flags are read and written through
 * BooleanTypeAdapter instead of Gson's default boolean handling.
 */
package com.raltetra.fetanuser.model.create

import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When JSON
 * omits a key, that constructor leaves the default in place, such as 0 for ids or true for
 * disabled. The escaped key "\$variants" is the literal JSON name "$variants".
 */
data class NewItem(
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("cityId")
    var cityId: Int = 0,
    @SerializedName("used")
    var used: Boolean = false,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("countryId")
    var countryId: Int = 0,
    @SerializedName("videoUrl")
    var videoUrl: String? = null,
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("availablity")
    var availabelity: String? = null,
    @SerializedName("zoneId")
    var zoneId: Int = 0,
    var localId: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("initialQuantity")
    var initialQuantity: Int = 0,
    @SerializedName("subCategoryId")
    var subCategoryId: Int = 0,
    @SerializedName("storeId")
    var storeId: Int = 0,
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("clearing")
    @JsonAdapter(BooleanTypeAdapter::class)
    var clearing: Boolean = false,
    @SerializedName("tags")
    var tags: String? = "",
    @SerializedName("renewed")
    var renewed: Boolean = false,
    @SerializedName("shippingPrice")
    var shippingPrice: Double = 0.0,
    @SerializedName("regionId")
    var regionId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("categoryId")
    var categoryId: Int = 0,
    var uploadSuccess: Boolean? = null,
    @SerializedName("\$variants")
    var variants: MutableList<NewVariant>? = null,
    @SerializedName("shippingNote")
    var shippingNote: String? = null,
    @SerializedName("specs")
    var specs: String? = null,
    var phone: String? = null,
    @JsonAdapter(BooleanTypeAdapter::class)
    var disabled: Boolean = true

)
