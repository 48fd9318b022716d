/*
 * User profile read from server JSON by Gson. Each @SerializedName ties a property to its JSON
 * key, some of them snake_case such as sos_phone or image_url. Every boolean flag is read through
 * BooleanTypeAdapter rather than Gson's default boolean handling. localIdUser has no annotation,
 * so Gson matches it by its own property name.
 */
package com.raltetra.fetanuser.model

import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, which leaves keys missing from the JSON at these defaults, such as 0 or an empty
 * string, instead of null.
 */
data class User(
    var localIdUser: Int = 0,
    @SerializedName("googleId") var googleId: String? = null,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("storeOwner") var storeOwner: Boolean = false,
    @SerializedName("sos_phone") var sosPhone: String = "",
    @SerializedName("rating") var rating: Double = 0.0,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("admin") var admin: Boolean = false,
    @SerializedName("balance") var balance: Double = 0.0,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("acitvated") var acitvated: Boolean = false,
    @SerializedName("tin") var tin: String? = null,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("disabled") var disabled: Boolean = false,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("email") var email: String = "",
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("updatedAt") var updatedAt: String = "",
    @SerializedName("address") var address: Address? = null,
    @SerializedName("lng") var lng: Double = 0.0,
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("sex") var sex: String = "",
    @SerializedName("facebookId") var facebookId: String? = null,
    @SerializedName("fullName") var fullName: String = "",
    @SerializedName("driver_language") var driverLanguage: String? = null,
    @SerializedName("phone") var phone: String = "",
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("sysAdmin") var sysAdmin: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("isDriver") var isDriver: Boolean = false,
    @SerializedName("status") var status: Int = 0,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("isVerified") var isVerified: Boolean = false
)
