/*
 * The states of an item list load: one shared Loading, Failure or Loaded.
 */
package app.fragment.shimmer

import com.raltetra.fetanuser.model.GebeyaItem

sealed class ItemsState {
    object Loading : ItemsState()

    class Failure(error: Throwable) : ItemsState()

    class Loaded(data: List<GebeyaItem>) : ItemsState()
}
