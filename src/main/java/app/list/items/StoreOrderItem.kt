/*
 * Binds one Order to a grid tile: optional card color, item image, name with variant, price,
 * status badge, quantity, order date and the ordering user. Text and colors come straight from
 * Order fields. The tile's width in the grid comes from the spanCount it is built with.
 */
package app.list.items

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.AdapterItem
import app.network.ApiClient
import app.ui.holders.AbstractItemDelegate
import app.ui.holders.ItemViewHolder
import app.util.DensityUtils
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Order
import com.google.android.material.card.MaterialCardView
import common.extensions.loadImage

/**
 * spanCount is how many tiles share one row; a null backgroundColor keeps the layout's own card
 * color.
 */
class StoreOrderItem(@JvmField val order: Order, private val backgroundColor: Int?, private val spanCount: Int) : AbstractItemDelegate() {
    override fun getLayoutId() = R.layout.order_tile2

    init {
        extras["inset_type"] = "inset"
    }

    override fun bind(holder: AdapterItem, position: Int) {
        val itemView = (holder as ItemViewHolder).itemView

        if (backgroundColor != null) {
            // A MaterialCardView gets the card-specific setter; otherwise plain setBackgroundColor
            // is used.
            if (itemView.findViewById<View>(R.id.itemCard) is MaterialCardView)
                (itemView.findViewById<View>(R.id.itemCard) as MaterialCardView).setCardBackgroundColor(backgroundColor)
            else
                itemView.findViewById<MaterialCardView>(R.id.itemCard).setBackgroundColor(backgroundColor)
        }

        val item = order.item
        // imageUrl may hold several comma-separated URLs and only the first is used, so
        // "a.jpg,b.jpg" gives "a.jpg". When that is null or empty, the path of the first entry in
        // images is used instead.
        val imageUrls: List<String>? = item?.imageUrl?.split(",")
        val imageUrl: String? = imageUrls?.firstOrNull()

        val imagePath = if (imageUrl.isNullOrEmpty()) {
                order.item?.images?.firstOrNull()?.path
            } else imageUrl

        // The path is appended to the API base URL with a slash between.
        itemView.findViewById<ImageView>(R.id.itemImage).loadImage("${ApiClient.baseUrl}/$imagePath")

        "${order.item?.name}${if (order.variant?.name != null) " (${order.variant?.name})" else ""}".also { itemView.findViewById<TextView>(R.id.text).text = it }
        itemView.findViewById<TextView>(R.id.price_tv).text = "${order.subTotalOrder} ብር"
        val hasDelivered = (!order.deliveredConfirmed.isNullOrEmpty())
        // When deliveredConfirmed is set, the text is the delivered label, then its first ten
        // characters and ") ", then the status. Otherwise only the status is shown.
        itemView.findViewById<TextView>(R.id.order_status).text = ("${if (hasDelivered) ("${GebeyaApplication.getInstance().getString(R.string.delivered)}${order.deliveredConfirmed!!.subSequence(0, 10)}) ") else ("")}${order.status}")
        itemView.findViewById<TextView>(R.id.order_status).setTextColor(Color.WHITE)

        // The status picks the badge background. Any status other than the four listed, null
        // included, gets the dark background.
        when (order.status) {
            "processing" -> itemView.findViewById<TextView>(R.id.order_status).setBackgroundResource(R.drawable.rounded_background_profile)
            "completed" -> itemView.findViewById<TextView>(R.id.order_status).setBackgroundResource(R.drawable.rounded_background_price)
            "refunded" -> itemView.findViewById<TextView>(R.id.order_status).setBackgroundResource(R.drawable.rounded_background_accent)
            "canceled" -> itemView.findViewById<TextView>(R.id.order_status).setBackgroundResource(R.drawable.rounded_background_canceled)
            else -> itemView.findViewById<TextView>(R.id.order_status).setBackgroundResource(R.drawable.rounded_background_dark)
        }

        itemView.findViewById<TextView>(R.id.quantity).text = "${GebeyaApplication.getInstance().getString(R.string.quantity)}:${order.quantity}"
        // Only the first ten characters of createdAt are shown. A null createdAt leaves the view's
        // previous text.
        if (order.createdAt != null)
            (itemView.findViewById<TextView>(R.id.order_date)).setText(order.createdAt?.subSequence(0, 10))

        // With no user, the profile image and name keep whatever the view held before.
        order.user?.let {
            itemView.findViewById<ImageView>(R.id.profileIV).loadImage(DensityUtils.userImageUrl(it))
            itemView.findViewById<TextView>(R.id.user_name).text = it.fullName
        }
    }

    /**
     * With totalSpanCount 6 and spanCount 3, each tile spans 2, giving three tiles per row.
     * Integer division drops remainders, so 7/3 gives 2.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int): Int {
        // each tile takes an equal share of the row
        return totalSpanCount / spanCount
    }
}
