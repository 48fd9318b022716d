/*
 * Category row stored by Room and parsed by Gson, where JSON "categoryId" becomes parentId.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Category(
    @SerializedName("name") var name: String = "",
    @SerializedName("icon") var icon: String? = null,
    @PrimaryKey @SerializedName("id") var id: Int = 0,
    @SerializedName("categoryId") var parentId: Int = 0,
    @SerializedName("type") var type: String = ""
) {
    /**
     * Nested categories are parsed from JSON but never stored, because Room ignores this field.
     */
    @Ignore
    @SerializedName("children")
    var children: List<Category>? = null

    /**
     * These are mutable type strings, and car maps to "cars".
     */
    companion object {
        var product: String = "product"
        var service: String = "service"
        var car: String = "cars"
        var property: String = "property"
        var machineries: String = "machineries"
        var foods: String = "foods"
    }
}
