/*
 * Describes one address both as a Room table row and as a Gson-parsed JSON object, with JSON keys
 * mirroring the property names except houseNo, which maps to house_no in both the JSON and the
 * column. The disabled and billingAddress flags are read and written through BooleanTypeAdapter.
 * The four nested Place objects are marked @Ignore, so Room stores only the numeric country,
 * region, zone and city ids.
 */
package com.raltetra.fetanuser.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.raltetra.fetanuser.utils.BooleanTypeAdapter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by localIdAddress, which has no JSON key and is never filled by Gson, so the JSON
 * id is kept as an ordinary nullable column.
 */
@Entity
data class Address(
    @PrimaryKey
    var localIdAddress:Long?=null,
    @SerializedName("lng")
    var lng:Double = 0.0,
    @SerializedName("kebele")
    var kebele:String = "",
    @SerializedName("cityId")
    var cityId:Int?=null,
    @SerializedName("storeId")
    var storeId: Int? = null,
    @SerializedName("userId")
    var userId:Int = 0,
    @SerializedName("countryId")
    var countryId: Int = 1,
    @SerializedName("createdAt")
    var createdAt:String = "",
    @SerializedName("pobox")
    var pobox:String = "",
    @SerializedName("regionId")
    var regionId: Int? =null,
    @SerializedName("name")
    var name:String = "",
    @ColumnInfo(name = "house_no")
    @SerializedName("house_no")
    var houseNo:String  = "",
    @SerializedName("zoneId")
    var zoneId:Int? = null,
    @JsonAdapter(BooleanTypeAdapter::class)
    @SerializedName("disabled")
    var disabled:Boolean = false,
    @SerializedName("id")
    var id:Int? =null,
    @JsonAdapter(BooleanTypeAdapter::class)
    @SerializedName("billingAddress")
    var billingAddress:Boolean = false,
    @SerializedName("lat")
    var lat:Double = 0.0,
    @Ignore
    @SerializedName("country")
    var country: Place? = null,
    @Ignore
    @SerializedName("region")
    var region: Place? =null,
    @Ignore
    @SerializedName("zone")
    var zone: Place? = null,
    @Ignore
    @SerializedName("city")
    var city: Place? = null,
)
