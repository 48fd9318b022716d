/*
 * Describes a user to create as nullable profile, credential and location fields for Gson, with
 * isDriver read and written through BooleanTypeAdapter.
 */
package com.raltetra.fetanuser.model.create

import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a partly filled user can be built; among the annotated keys,
 * only sos_phone and image_url differ from the Kotlin property names.
 */
data class NewUser(
    var googleId: String? = null,
    @SerializedName(value = "sos_phone") var sosPhone: String? = null,
    @SerializedName(value = "password") var password: String? = null,
    @SerializedName(value = "email") var email: String? = null,
    @SerializedName(value = "sex") var sex: String? = null,
    @SerializedName(value = "facebookId") var facebookId: String? = null,
    @SerializedName(value = "fullName") var fullName: String? = null,
    @SerializedName(value = "phone") var phone: String? = null,
    @SerializedName(value = "image_url") var imageUrl: String? = null,
    @JsonAdapter(BooleanTypeAdapter::class) var isDriver: Boolean? = null,
    var cityId: Int? = null,
    var zoneId: Int? = null,
    var regionId: Int? = null
)
