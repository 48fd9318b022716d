/*
 * Describes one wish-list entry that Gson reads from JSON and Room stores as a row keyed by id.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the on flag through BooleanTypeAdapter instead of its default boolean handling.
 */
@Entity
data class WishList(
        @SerializedName("itemId") var itemId: Int = 0,
        @PrimaryKey @SerializedName("id") val  id: Int = 0,
        @SerializedName("subCategoryId") var  subCategoryId: Int = 0,
        @SerializedName("userId") var  userId: Int = 0,
        @SerializedName("categoryId") var categoryId: Int = 0,
        @SerializedName("on")
        @JsonAdapter(BooleanTypeAdapter::class)
        var on: Boolean = false


)
