/*
 * Shows one Address as a card in a list. The constructor fixes the card color and grid width, and
 * the init block marks the item for inset spacing. Each bind then fills the card's text views from
 * the address.
 */
package app.list.items

import android.graphics.Color
import android.widget.TextView
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Address
import com.google.android.material.card.MaterialCardView
import app.list.AdapterItem
import app.ui.holders.AbstractItemDelegate
import app.ui.holders.ItemViewHolder

class AddressItem(
    @JvmField val address: Address,
    val backgroundColor: Int = Color.WHITE,
    val spanCount: Int = 2
) : AbstractItemDelegate() {

    /**
     * The form Java callers use: bit 2 of defaultsMask leaves backgroundColor at white and bit 4
     * leaves spanCount at 2.
     */
    constructor(address: Address, backgroundColor: Int, spanCount: Int, defaultsMask: Int) : this(
        address,
        if ((defaultsMask and 2) != 0) Color.WHITE else backgroundColor,
        if ((defaultsMask and 4) != 0) 2 else spanCount
    )

    /**
     * Sets the inset_type extra once per instance, before any bind can run.
     */
    init{

        extras["inset_type"] = "inset"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_address
    }

    /**
     * Returns spanCount as it is, where the other items divide the total by it. With the default
     * 2, the item takes two spans whatever totalSpanCount is.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int): Int {
        return spanCount
    }

    /**
     * Assumes the holder is an ItemViewHolder whose root view is a MaterialCardView; if either
     * cast does not hold, bind fails with ClassCastException.
     */
    override fun bind(viewHolder: AdapterItem, position: Int) {

        (viewHolder as ItemViewHolder).itemView.apply {

            // the item view itself is the card
            (this as MaterialCardView).setCardBackgroundColor(backgroundColor)

            findViewById<TextView>(R.id.address_name).text = address.name
            findViewById<TextView>(R.id.house_address).text = address.houseNo
            findViewById<TextView>(R.id.postalAddress).text = address.pobox

            // A null region or city appends the text null, so an address without a region shows
            // "null . " followed by the city name.
            findViewById<TextView>(R.id.cityTv).text = buildString {
                append(address.region?.name)
                append(" . ")
                append(address.city?.name)
            }

            // Joins latitude and longitude with a comma and space, each as its toString gives it,
            // e.g. 9.03 and 38.74 give "9.03, 38.74".
            findViewById<TextView>(R.id.coordinates).text = buildString {
                append(address.lat)
                append(", ")
                append(address.lng)
            }
        }
    }



}
