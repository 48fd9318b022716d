/*
 * Gson model of a user following a store; on says whether the follow is active and is read through
 * BooleanTypeAdapter.
 */
package com.raltetra.fetanuser.model

import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class FollowingStore(
    @SerializedName("storeId")
    var storeId: Int = 0,
    @SerializedName("id")
    val id: Int? = null,
    var userId: Int = 0,
    @SerializedName("on")
    @JsonAdapter(BooleanTypeAdapter::class)
    var on: Boolean = false
)
