/*
 * Models a place in a country, region, zone, city and kebele hierarchy, stored in the place table
 * and parsed from JSON. Rows link upward through parentId, while children holds nested JSON places
 * and is not stored.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "place")
data class Place(
    @SerializedName("lng")
    var lng: Double=0.0,
    @Ignore
    @SerializedName("children")
    var children: MutableList<Place>? = null,
    @SerializedName("name")
    var name: String="",
    @PrimaryKey
    @SerializedName("id")
    var id: Int=0,
    @SerializedName("type")
    var type: String="",
    @SerializedName("parentId")
    var parentId: Int?=null,
    @SerializedName("lat")
    var lat: Double=0.0
) {
    /**
     * These are the values of the type field, and since they are var, any code can reassign them.
     */
    companion object {
        var type_country = "COUNTRY"
        var type_region = "REGION"
        var type_zone = "ZONE/SUBCITY"
        var type_city = "CITY/TOWN"
        var type_kebele = "KEBELE"
    }
}
