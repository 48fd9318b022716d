/*
 * Nullable upload fields that Gson converts between JSON and Kotlin.
 */
package com.raltetra.fetanuser.model.create

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and oldPathForDelete travels under the literal JSON key "$old"
 * because the backslash escapes the dollar.
 */
data class NewUpload(
    var id: Int? = null,
    var itemId: Int? = null,
    var variantId: Int? = null,
    var storeId: Int? = null,
    var path: String? = null,
    var name: String? = null,
    @SerializedName("\$old") var oldPathForDelete: String? = null,
    var uploadSuccess: Boolean? = null
)
