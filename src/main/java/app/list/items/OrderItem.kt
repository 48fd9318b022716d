/*
 * Renders one Order as a card in a list. bind picks an image path, builds the name, price,
 * quantity, status and date texts from the order, and colors the status view by the status value.
 * The constructor's spanCount sets the grid width. A null backgroundColor keeps the layout's own
 * card color.
 */
package app.list.items

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Order
import com.google.android.material.card.MaterialCardView
import app.list.AdapterItem
import app.network.ApiClient
import app.ui.holders.AbstractItemDelegate
import app.ui.holders.ItemViewHolder
import common.extensions.loadImage

class OrderItem(
    val order: Order,
    val backgroundColor: Int?,
    val spanCount: Int
) : AbstractItemDelegate() {

    init {

        extras["inset_type"] = "inset"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_order
    }

    /**
     * Splits the grid evenly, e.g. totalSpanCount 6 and spanCount 3 give 2 spans. Integer division
     * drops any remainder, so 5 / 2 gives 2.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int): Int {
        return totalSpanCount / spanCount
    }

    override fun bind(viewHolder: AdapterItem, position: Int) {

        (viewHolder as ItemViewHolder).itemView.apply {

            backgroundColor?.let {

                // the item view itself is the card
                (this as MaterialCardView).setCardBackgroundColor(it)
            }

            // imageUrl may hold several paths joined by commas, and only the first is kept, e.g.
            // "a.jpg,b.jpg" gives "a.jpg".
            var imagePath = order.item?.imageUrl?.split(",")?.firstOrNull()
            // fall back to the first upload when no image url is set
            if (imagePath.isNullOrEmpty())
                imagePath = order.item?.images?.firstOrNull()?.path

            // The path goes after the API base URL and a slash. If neither source gave a path,
            // string concatenation puts the text null at the end.
            findViewById<ImageView>(R.id.itemImage).loadImage(ApiClient.baseUrl + "/" + imagePath)
            // The variant name is added in parentheses only when present, e.g. Shirt and L give
            // "Shirt (L)". A null item name prints as null.
            findViewById<TextView>(R.id.text).text = order.item?.name + (order.variant?.name?.let { " (" + order.variant?.name + ")" } ?: "")
            findViewById<TextView>(R.id.price_tv).text = buildString {
                append(order.subTotalOrder.toString())
                append(" \u1265\u122D")
            }

            // A non-empty deliveredConfirmed marks the order as delivered and adds a prefix before
            // the status text.
            val isDeliveredDate = !order.deliveredConfirmed.isNullOrEmpty()

            findViewById<TextView>(R.id.order_status).apply {
                text =
                    buildString {
                        if(isDeliveredDate)
                            append(buildString {
                                append(GebeyaApplication.getInstance().getString(R.string.delivered))
                                // Keeps the first ten characters, so deliveredConfirmed must be at
                                // least ten long. A closing parenthesis and a space then come
                                // before the status.
                                append(order.deliveredConfirmed!!.subSequence(0, 10))
                                append(") ")
                            })
                        append(order.status)
                    }
                setTextColor(Color.WHITE)

                // Any status not listed, null included, gets the pending color.
                val drawableRes = when(order.status) {

                        "pending" -> R.color.order_status_pending
                        "processing" -> R.color.order_status_processing
                        "completed" -> R.color.order_status_completed
                        "refunded" -> R.color.order_status_refunded
                        "canceled" -> R.color.order_status_canceled
                        else -> R.color.order_status_pending
                }

                setBackgroundResource(drawableRes)

            }

            findViewById<TextView>(R.id.quantity).text = buildString {
                append(GebeyaApplication.getInstance().getString(R.string.quantity))
                append(":")
                append(order.quantity)
            }

            // A null createdAt leaves the date view's text as it was. Otherwise its first ten
            // characters are shown, which needs at least ten.
            order.createdAt?.let {
                findViewById<TextView>(R.id.order_date).text = it.subSequence(0, 10)
            }
        }
    }
}
