@file:JvmName("PriceText")

package app.util

import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Variant

/** A price without a trailing ".0": 1500.0 gives "1500", 12.5 gives "12.50". */
fun formatPrice(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.2f", value)

/** The variant's price, else the range over the item's variants, else the item's price. */
fun priceText(item: GebeyaItem, variant: Variant?): String {
    if (variant != null) return formatPrice(variant.price)
    val prices = item.variants?.map { it.price }.orEmpty()
    return if (prices.isEmpty()) formatPrice(item.price) else formatPrice(prices.minOrNull()!!) + "-" + formatPrice(prices.maxOrNull()!!)
}
