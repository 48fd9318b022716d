/*
 * Describes one banner both as a Room table row and as a Gson-parsed server object, with one class
 * serving both storage and network parsing.
 */
package com.raltetra.fetanuser.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * localId is the row key and has no JSON name, so it keeps its default of 0 after parsing unless
 * set. The server's "id" is stored in the serverId column. featured and disabled are read through
 * BooleanTypeAdapter, and the two dates stay null when absent.
 */
@Entity
data class Banner(
    @PrimaryKey var localId: Int = 0,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("featured") var featured: Boolean = false,
    @SerializedName("endDate") var endDate: Date? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("button") var button: String = "",
    @SerializedName("duration") var duration: Int = 0,
    @SerializedName("imageUrl") var imageUrl: String = "",
    @SerializedName("subtitle") var subtitle: String = "",
    @SerializedName("name") var name: String = "",
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("disabled") var disabled: Boolean = false,
    @ColumnInfo(name = "serverId") @SerializedName("id") var id: Int = 0,
    @SerializedName("position") var position: String = "",
    @SerializedName("startDate") var startDate: Date? = null
)
