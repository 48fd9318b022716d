package app.ui.adapter

import com.raltetra.fetanuser.model.Place

/** The rows of the place picker: one place name a row; a tap tells listener. */
class PlaceAdapter(items: List<Place>?) : NameRowAdapter<Place>(items, { it.name }) {
    interface PlaceClickListener {
        fun onPlaceClick(place: Place)
    }

    @JvmField
    var listener: PlaceClickListener? = null

    override fun onRowClick(item: Place) {
        listener?.onPlaceClick(item)
    }
}
