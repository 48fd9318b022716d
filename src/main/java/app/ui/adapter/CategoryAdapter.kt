package app.ui.adapter

import com.raltetra.fetanuser.model.Category

/** The rows of the category picker: one category name a row; a tap tells listener. */
class CategoryAdapter(items: List<Category>?) : NameRowAdapter<Category>(items, { it.name }) {
    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    @JvmField
    var listener: CategoryClickListener? = null

    override fun onRowClick(item: Category) {
        listener?.onCategoryClick(item)
    }
}
