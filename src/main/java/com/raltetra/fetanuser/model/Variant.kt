/*
 * Describes one variant of an item, read from JSON by Gson and stored by Room as a row tied to its
 * parent GebeyaItem.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so there is a no-argument constructor, and Gson keeps these defaults
 * for fields absent from the JSON.
 */
@Entity(
        foreignKeys = [ForeignKey(entity = GebeyaItem::class, parentColumns = ["id"], childColumns = ["itemId"],
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)],
        indices = [Index(value = ["itemId"])]
)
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
        @PrimaryKey @SerializedName("id") var id: Int = 0,
        @SerializedName("storeId") var storeId: Int = 0,
        @SerializedName("userId") var userId: Int = 0
)
