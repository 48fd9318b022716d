/*
 * Lists the notifications kept on the device in a pull-to-refresh list, built like the inbox. A
 * GroupAdapter holds one ItemSection, and this fragment is handed to the observers of the view
 * model's notifications and refreshing values. Unlike the inbox, load needs no signed-in user, and
 * the shimmer is hidden as soon as the content is bound.
 */
package com.raltetra.fetangebeya.fragments.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragment.shimmer.ShimmerFragment
import app.list.AdapterItem
import app.list.GroupAdapter
import app.list.ItemSection
import app.notifications.NotificationsMessagesObserver
import app.notifications.NotificationsRefreshObserver
import app.notifications.NotificationsViewModel
import com.raltetra.fetangebeya.R

/** My notifications (destination navigation_personal_notifications): the pushes kept on this device. */
class NotificationsFragment : ShimmerFragment() {
    @JvmField
    var mainItemSection: ItemSection? = null
    val viewModel: NotificationsViewModel by viewModels()
    private val viewCache = HashMap<Int, View>()
    private var root: View? = null

    override fun getContentLayoutRes() = R.layout.fragment_personal_list

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        root = view
        hideShimmer()
        val adapter = GroupAdapter<AdapterItem>()
        mainItemSection = ItemSection().also { adapter.update(listOf(it)) }
        (findCachedView(R.id.recycler_view) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.notifications.observe(viewLifecycleOwner, NotificationsMessagesObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, NotificationsRefreshObserver(this))
        (findCachedView(R.id.swiperefresh) as SwipeRefreshLayout).setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // Set before loadNotifications so the refreshing observer sees the refresh start. This
        // runs on the first bind and on every swipe.
        viewModel.refreshing.value = true
        viewModel.loadNotifications()
    }

    /**
     * Caches each view found under root by its id; misses are not cached and are searched again.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: root?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Drops the views of the destroyed layout so a rebind looks them up afresh.
     */
    override fun onDestroyContent() = viewCache.clear()
}
