package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltetra.fetanuser.model.Category

/** The rows of the category picker: one category name a row; a tap tells listener. */
class CategoryAdapter(@JvmField var items: List<Category>?) : RecyclerView.Adapter<CategoryAdapter.Holder>() {
    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    @JvmField
    var listener: CategoryClickListener? = null

    fun swap(list: List<Category>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items!![position]
        holder.text.text = category.name
        holder.text.setOnClickListener { listener?.onCategoryClick(category) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
