/*
 * Runs when the dialog fires: it takes the GebeyaItem out of the FavoriteItem row, raises the
 * fragment view model's loading flag, then starts removeFavorite on the IO dispatcher.
 */
package app.favorite.viewmodel

import com.afollestad.materialdialogs.MaterialDialog
import app.list.ListItem
import app.list.items.FavoriteItem
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoveFavoriteClickListener (private val fragment: FavoriteFragment,
                                   private val item: ListItem<*>
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        val viewModel = fragment.viewModel
        // Throws ClassCastException unless the item is a FavoriteItem, the favourites' row.
        val gebeyaItem = (item as FavoriteItem).item
        // Raised before launching; removeFavorite clears it on both success and failure.
        viewModel.isLoading.value = true
        GlobalScope.launch(Dispatchers.IO) {
            viewModel.removeFavorite(gebeyaItem)
        }
    }
}
