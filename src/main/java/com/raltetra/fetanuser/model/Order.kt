/*
 * Describes an order as both a Room table row and a Gson-parsed JSON object, with each field bound
 * to a JSON key through @SerializedName. Scalar columns such as ids, prices, dates and status are
 * stored in the table. The nested variant, product, address, store and user objects are read from
 * JSON but kept out of the table.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.raltetra.fetanuser.utils.BooleanTypeAdapter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Entity
data class Order(
    @SerializedName("special_instructions")
    var specialInstructions: String? = "",
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("shipping_date") var shippingDate: String? = null,
    @SerializedName("shiping_method") var shipingMethod: String? = null,
    @SerializedName("delivered") var delivered: String? = null,
    @SerializedName("order_price") var orderPrice: Double = 0.0,
    @SerializedName("sub_total_order") var subTotalOrder: Double? = null,
    @SerializedName("storeId") var storeId: Int? = null,
    @SerializedName("userId") var userId: Int? = null,
    @SerializedName("shipping_status") var shippingStatus: String? = null,
    @SerializedName("addressId") var addressId: Int? = null,
    @JsonAdapter(BooleanTypeAdapter::class)
    @SerializedName("canceled")
    var canceled: Boolean? = null,
    @SerializedName("delivered_confirmed") var deliveredConfirmed: String? = null,
    @SerializedName("itemId") var itemId: Int? = null,
    @SerializedName("shiping_price") var shipingPrice: Double = 0.0,
    @PrimaryKey @SerializedName("id") var id: Int? = null,
    @SerializedName("variantId") var variantId: Int? = null,
    @SerializedName("status") var status: String? = null,
    @Ignore @SerializedName("variant") var variant: Variant? = null,
    @Ignore @SerializedName("product") var item: GebeyaItem? = null,
    @Ignore @SerializedName("address") var address: Address? = null,
    @Ignore @SerializedName("store") var store: Store? = null,
    @Ignore @SerializedName("user") var user: User? = null,
    @SerializedName("createdAt") var createdAt: String? = null
) {
    // These are the values the status field is compared against; STATUS_SHIPPING holds "shipped",
    // so its name and its value differ.
    companion object {
        const val STATUS_PENDING = "pending"
        const val STATUS_PROCESSING = "processing"
        const val STATUS_SHIPPING = "shipped"
        const val STATUS_REFUNDED = "refunded"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_CANCELED = "canceled"
    }
}
