package app.list.items

import android.graphics.Color
import android.widget.TextView
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.views.CircleBarView
import com.google.android.material.card.MaterialCardView
import app.list.AdapterItem
import app.ui.holders.AbstractItemDelegate
import app.ui.holders.ItemViewHolder
import java.math.RoundingMode
import java.text.DecimalFormat

class StatItem(
    val progress: Int,
    val max: Int,
    val label: String,
    val backgroundColor: Int = Color.WHITE,
    val spanCount: Int = 2
) : AbstractItemDelegate() {

    /**
     * The form Java callers use: bit 8 of defaultsMask leaves backgroundColor at white and bit 16
     * leaves spanCount at 2.
     */
    constructor(progress: Int, max: Int, label: String, backgroundColor: Int, spanCount: Int, defaultsMask: Int) : this(
        progress,
        max,
        label,
        if ((defaultsMask and 8) != 0) Color.WHITE else backgroundColor,
        if ((defaultsMask and 16) != 0) 2 else spanCount
    )

    init{

        extras["inset_type"] = "inset"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_stat
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int): Int {
        return totalSpanCount / spanCount
    }

    override fun bind(viewHolder: AdapterItem, position: Int) {

        (viewHolder as ItemViewHolder).itemView.apply {

            // the item view itself is the card
            (this as MaterialCardView).setCardBackgroundColor(backgroundColor)
            findViewById<CircleBarView>(R.id.statProgressBar).apply {

                // When max is 0, progress is forced to 0 instead of being drawn against a zero
                // maximum. The item's own values are named in full, as the bar has fields of the
                // same names.
                setProgress(if(this@StatItem.max == 0) 0f else this@StatItem.progress.toFloat())
                setMax(this@StatItem.max.toFloat())
            }

            findViewById<TextView>(R.id.titleTV).text = label

            // 1 of 3 gives 33.333… and shows "33.4%". When max is 0, the raw progress shows
            // without a percent sign.
            findViewById<TextView>(R.id.perecentTV).text = if(this@StatItem.max == 0) "${this@StatItem.progress}" else "${DECIMAL_FORMAT.format(this@StatItem.progress.toFloat() / this@StatItem.max * 100f)}%"
            findViewById<TextView>(R.id.subTitleTV).text = this@StatItem.progress.toString()
        }
    }

    companion object {
        /**
         * Shows at most one decimal, always rounded up, and drops a trailing zero: 50.0 shows as
         * "50". One instance is shared by every StatItem.
         */
        val DECIMAL_FORMAT = DecimalFormat("#.#").apply {
            roundingMode = RoundingMode.CEILING
        }
    }

}
