/*
 * Holds a store that Gson reads from JSON by the SerializedName keys and that Room keeps as a
 * table row. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, and keys missing from the JSON keep these defaults.
 */
package com.raltetra.fetanuser.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after the class. The prefix on each embedded Place keeps the country,
 * region, zone and city columns apart even though they share field names. The stat field is marked
 * Ignore, so it comes only from JSON and is never stored.
 */
@Entity
data class Store (
    @PrimaryKey var id: Int? = null,
    @SerializedName("lng")var lng : Double = 0.0,
    @SerializedName("facebook")var facebook : String = "",
    @SerializedName("description")var description : String = "",
    @SerializedName("subCategoryId")var subCategoryId : Int? = null,
    @SerializedName("categoryId")var categoryId : Int? = null,
    @SerializedName("cityId")var cityId : Int =0,
    @SerializedName("userId")var userId : Int =0,
    @SerializedName("countryId")var countryId : Int? = 1,
    @SerializedName("twitter")var twitter : String = "",
    @SerializedName("phone")var phone : String = "",
    @SerializedName("regionId")var regionId : Int =0,
    @Embedded(prefix = "country__") @SerializedName("country")var country : Place? = null,
    @Embedded(prefix = "region__") @SerializedName("region")var region : Place? = null,
    @Embedded(prefix = "zone__") @SerializedName("zone")var zone : Place? = null,
    @Embedded(prefix = "city__") @SerializedName("city")var city : Place?=null,
    @SerializedName("imageUrl")var imageUrl : String = "",
    @SerializedName("name")var name : String ="",
    @SerializedName("zoneId")var zoneId : Int =0,
    @SerializedName("email")var email : String = "",
    @SerializedName("lat")var lat : Double = 0.0
    )
{
    // Kept outside the constructor so it takes no part in equals, hashCode, toString and copy
    @Ignore @SerializedName("stat")var stat : StoreStat? = null
}
