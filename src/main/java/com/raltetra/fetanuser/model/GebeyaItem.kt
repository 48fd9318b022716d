/*
 * Models one marketplace item that serves both as the object Gson fills from a server response and
 * as a row of a local Room table. Constructor properties become table columns, and the item's
 * store is flattened into the same row. The images, variants and discount end date come only from
 * JSON and are never stored, so items read back from the table have them null. calculatePrice
 * turns the item's prices and discount into an order total.
 */
package com.raltetra.fetanuser.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The index is on "id", which is also the nullable primary key. The embedded Store gets column
 * names prefixed "store__". phone has no serialized name, so Gson matches it by its own field
 * name.
 */
@Entity(indices = [Index(value = ["id"])])
data class GebeyaItem(

	@SerializedName("gender")
	var gender: String? = null,

	@SerializedName("rating")
	var rating: Double = 0.0,

	@SerializedName("description")
	var description: String = "",

	@SerializedName("discount")
	var discount: Int = 0,

	@SerializedName("likeCount")
	var likeCount: Int = 0,

	@SerializedName("cityId")
	var cityId: Int = 0,

	@JsonAdapter(BooleanTypeAdapter::class)
	@SerializedName("used")
	var used: Boolean = false,

	@SerializedName("type")
	var type: String = "",

	@SerializedName("countryId")
	var countryId: Int = 0,

	@SerializedName("soldQuantity")
	var soldQuantity: Int = 0,

	@SerializedName("createdAt")
	var createdAt: String = "",

	@SerializedName("videoUrl")
	var videoUrl: String = "",

	@JsonAdapter(BooleanTypeAdapter::class)
	@SerializedName("blocked")
	var blocked: Boolean = false,

	@SerializedName("price")
	var price: Double = 0.0,

	@SerializedName("imageUrl")
	var imageUrl: String = "",

	@SerializedName("availablity")
	var availabelity: String? = null,

	@SerializedName("zoneId")
	var zoneId: Int = 0,

	@JsonAdapter(BooleanTypeAdapter::class)
	@SerializedName("disabled")
	var disabled: Boolean = false,

	@PrimaryKey
	@SerializedName("id")
	var id: Int? = null,

	@SerializedName("viewCount")
	var viewCount: Int = 0,

	@SerializedName("hotsale")
	var hotsale: Int = 0,

	@SerializedName("updatedAt")
	var updatedAt: String = "",

	@SerializedName("quantity")
	var quantity: Int = 0,

	@SerializedName("initialQuantity")
	var initialQuantity: Int = 0,

	@SerializedName("orderCount")
	var orderCount: Int = 0,

	@SerializedName("subCategoryId")
	var subCategoryId: Int = 0,

	@SerializedName("storeId")
	var storeId: Int = 0,

	@SerializedName("userId")
	var userId: Int = 0,

	@JsonAdapter(BooleanTypeAdapter::class)
	@SerializedName("clearing")
	var clearing: Boolean = false,

	@SerializedName("tags")
	var tags: String? = "",

	@JsonAdapter(BooleanTypeAdapter::class)
	@SerializedName("renewed")
	var renewed: Boolean = false,

	@SerializedName("shippingPrice")
	var shippingPrice: Double = 0.0,

	@SerializedName("shippingNote")
	var shippingNote: String? = null,

	@SerializedName("specs")
	var specs: String? = null,

	@SerializedName("regionId")
	var regionId: Int = 0,

	@SerializedName("name")
	var name: String = "",

	@SerializedName("categoryId")
	var categoryId: Int = 0,

	@Embedded(prefix = "store__")
	@SerializedName("store")
	var store: Store? = null,
	var phone: String? = null
) {
	/** Price of [amount] units: the variant's price when it has one, less the flat discount, plus shipping with [includeFees]. */
	fun calculatePrice(amount: Int, variant: Variant?, includeFees: Boolean): Double {
		// A variant price replaces the item price only when it is non-null and above zero. A null
		// variant, or a variant priced 0 or less, falls back to the item's price.
		val unit = variant?.price?.takeIf { it > 0 } ?: price
		// The discount comes off each unit and is floored at zero, while shipping is added once
		// per call and not per unit. For example, price 100, discount 20, amount 3 and fees gives
		// 80 × 3 + 15 shipping = 255.
		return maxOf(0.0, unit - discount) * amount + if (includeFees) shippingPrice else 0.0
	}

	// Kept outside the constructor so they are not part of equals/hashCode/toString/copy
	@Ignore
	@SerializedName("images")
	var images: List<Uploads>? = null

	// Room ignores this list, so it exists only on JSON-parsed items; calculatePrice does not read
	// it and takes a variant passed in.
	@Ignore
	@SerializedName("variants")
	var variants: List<Variant>? = null

	// End of the discount, an ISO date sent by the server; the product tiles count the days left.
	// Not a column of the local table.
	@Ignore
	@SerializedName("discountEndDate")
	var discountEndDate: String? = null
}
