package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltetra.fetanuser.model.Place

/** The rows of the place picker: one place name a row; a tap tells listener. */
class PlaceAdapter(@JvmField var items: List<Place>?) : RecyclerView.Adapter<PlaceAdapter.Holder>() {
    interface PlaceClickListener {
        fun onPlaceClick(place: Place)
    }

    @JvmField
    var listener: PlaceClickListener? = null

    fun swap(list: List<Place>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = items!![position]
        holder.text.text = place.name
        holder.text.setOnClickListener { listener?.onPlaceClick(place) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
