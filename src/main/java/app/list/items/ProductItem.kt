/*
 * Renders one GebeyaItem as a product card, and subclasses can extend it. bind fills the name,
 * price, rating, place and shipping texts. It switches between a plain price and a struck-through
 * original plus discounted price according to the item's discount. It also posts a promo text,
 * loads the image and applies the optional text color last. Null backgroundColor or textColor keep
 * the layout's own colors.
 */
package app.list.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.GebeyaItem
import com.google.android.material.card.MaterialCardView
import app.list.AdapterItem
import app.network.ApiClient
import app.ui.holders.AbstractItemDelegate
import app.ui.holders.ItemViewHolder
import common.extensions.loadImage

open class ProductItem(
    @JvmField val item: GebeyaItem,
    val backgroundColor: Int? = null,
    val textColor: Int? = null
) : AbstractItemDelegate() {

    /**
     * The form Java subclasses call: bit 2 of defaultsMask leaves backgroundColor and bit 4 leaves
     * textColor at the default, null.
     */
    constructor(item: GebeyaItem, backgroundColor: Int?, textColor: Int?, defaultsMask: Int) : this(
        item,
        if ((defaultsMask and 2) != 0) null else backgroundColor,
        if ((defaultsMask and 4) != 0) null else textColor
    )

    init {

        extras["inset_type"] = "inset"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_product
    }

    override fun bind(viewHolder: AdapterItem, position: Int) {

        (viewHolder as ItemViewHolder).itemView.apply {

            backgroundColor?.let {

                // the item view itself is the card
                (this as MaterialCardView).setCardBackgroundColor(it)
            }

            findViewById<TextView>(R.id.text).text = item.name
            findViewById<TextView>(R.id.price_tv).text = buildString {
                append(item.price.toString())
                append(" \u1265\u122D")
            }

            // These three values drive the strike-through, discounted-price and info views
            // together. For example, price 100 and discount 20 give discountedPrice 80, with those
            // views shown.
            val hasDiscount = item.discount > 0
            val discountedPrice = item.price - item.discount
            val discountVisibility = if(hasDiscount) View.VISIBLE else View.GONE


            // The strike flag is set on every bind, not only when true, so a view rebound to an
            // item without a discount loses the line.
            findViewById<TextView>(R.id.price_tv_strike).apply {
                // strike line on price tv
                 paint.isStrikeThruText = hasDiscount
            }

            findViewById<TextView>(R.id.discounted_price).visibility = discountVisibility
            findViewById<TextView>(R.id.price_tv_strike).apply {

                visibility = discountVisibility
            }


            findViewById<TextView>(R.id.price_tv_strike).text = item.price.toString()

            // price_tv shows only when discount is exactly 0, the opposite of the discount views.
            findViewById<TextView>(R.id.price_tv).visibility = if(item.discount == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.discounted_price).text = buildString {
                append(discountedPrice)
                append(" \u1265\u122D")
            }

            findViewById<TextView>(R.id.rating).text = item.rating.toString()
            // stores in Addis Ababa are shown by zone, all others by city
            findViewById<TextView>(R.id.cityTv).text = if(item.store?.region?.name?.toLowerCase() == "addis ababa") item.store?.zone?.name ?: "" else item.store?.city?.name ?: ""


            // Only the product and foods types get a shipping text, and all other types get an
            // empty string. The ?. calls skip layouts that have no shippingTv.
            if(item.type == "product" || item.type == "foods")
            findViewById<TextView?>(R.id.shippingTv)?.text =
                if(item.shippingPrice == 0.0)
                    GebeyaApplication.getInstance().getString(R.string.free_shipping)
                else
                    buildString{
                        append("+")
                        append(GebeyaApplication.getInstance().getString(R.string.shipping))
                        append(" ")
                        append(item.shippingPrice.toString())
                    }
            else
                findViewById<TextView?>(R.id.shippingTv)?.text = ""


            findViewById<TextView>(R.id.info_tv).visibility = discountVisibility
            if (hasDiscount) {
                // The text is set in a posted runnable, so it appears after this bind returns.
                // getDifferenceDays is called twice: its result cut to Int picks the plural form,
                // and the second call fills the format.
                findViewById<TextView>(R.id.info_tv).post {
                    findViewById<TextView>(R.id.info_tv).text = context.resources.getQuantityString(
                        R.plurals.days_remaning_for_promo,
                        getDifferenceDays(item.discountEndDate).toInt(),
                        getDifferenceDays(item.discountEndDate)
                    )
                }
            }

            //loading images
            val imageUrl = if (!item.images.isNullOrEmpty())
                // When images are present, the one with the highest weight is used through
                // getFullPath, and the !! cannot fail on a non-empty list. Otherwise the first
                // comma-separated path of imageUrl goes after the base URL.
                item.images!!.maxByOrNull { it.weight }!!.getFullPath()
            else
                ApiClient.baseUrl + "/" + item.imageUrl.split(",").first()

            findViewById<ImageView>(R.id.itemImage).loadImage(imageUrl, GebeyaApplication.getInstance())

            // Applied last, so these colors override any set above. The compound drawable of
            // cityTv is tinted to match.
            textColor?.let {
                findViewById<TextView>(R.id.text).setTextColor(it)
                findViewById<TextView>(R.id.price_tv).setTextColor(it)
                findViewById<TextView>(R.id.price_tv_strike).setTextColor(it)
                findViewById<TextView>(R.id.shippingTv).setTextColor(it)
                findViewById<TextView>(R.id.cityTv).setTextColor(it)
                TextViewCompat.setCompoundDrawableTintList(findViewById<TextView>(R.id.cityTv), ColorStateList.valueOf(it))
            }
        }
    }
}
