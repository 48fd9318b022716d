/*
 * Binds a nullable list to one-line text rows, labelling each row with nameOf and leaving the tap
 * action to the subclass through onRowClick. swap replaces the whole list and redraws every row,
 * whatever changed.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of a picker (CategoryAdapter, PlaceAdapter): one name a row; a tap goes to onRowClick. */
abstract class NameRowAdapter<T>(@JvmField var items: List<T>?, private val nameOf: (T) -> String?) :
    RecyclerView.Adapter<NameRowAdapter.Holder>() {

    abstract fun onRowClick(item: T)

    fun swap(list: List<T>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // items!! cannot fail here because getItemCount returns 0 for a null list, so no row is
        // bound.
        val item = items!![position]
        holder.text.text = nameOf(item)
        holder.text.setOnClickListener { onRowClick(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
