package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

/** The storefront's sections, as the server computes them. */
data class StorefrontData(
    @SerializedName("yourcity") var yourcity: List<GebeyaItem>? = null,
    @SerializedName("newitems") var newitems: List<GebeyaItem>? = null,
    @SerializedName("featured") var featured: List<GebeyaItem>? = null,
    @SerializedName("cars") var cars: List<GebeyaItem>? = null,
    @SerializedName("property") var property: List<GebeyaItem>? = null,
    @SerializedName("foods") var foods: List<GebeyaItem>? = null,
    @SerializedName("product") var product: List<GebeyaItem>? = null,
    @SerializedName("topstores") var topstores: List<Store>? = null,
    @SerializedName("contextual") var contextual: List<GebeyaItem>? = null
)
