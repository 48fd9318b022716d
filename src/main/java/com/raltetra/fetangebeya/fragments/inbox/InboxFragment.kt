/*
 * Shows the signed-in user's latest messages in a pull-to-refresh list and opens a conversation
 * when a row is tapped. bindContent builds a GroupAdapter holding one ItemSection, kept in
 * mainItemSection, and wires the RecyclerView and the swipe layout. It also hands this fragment to
 * the observers of the view model's messages and refreshing values. load runs on the first bind
 * and on each swipe, and it sends a signed-out user to phone sign-in instead.
 */
package com.raltetra.fetangebeya.fragments.inbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthManager
import app.fragment.shimmer.ShimmerFragment
import app.inbox.InboxMessagesObserver
import app.inbox.InboxRefreshObserver
import app.inbox.InboxViewModel
import app.list.AdapterItem
import app.list.GroupAdapter
import app.list.ItemSection
import app.list.OnItemClickListener
import app.list.items.MessageItem
import com.raltetra.fetangebeya.MessagingActivity
import com.raltetra.fetangebeya.R

/**
 * My inbox (destination navigation_personal_inbox): the latest message of each conversation; a row
 * opens that conversation. Without a session it sends the user to sign in by phone code.
 */
class InboxFragment : ShimmerFragment() {
    @JvmField
    var mainItemSection: ItemSection? = null
    val viewModel: InboxViewModel by viewModels()
    private val viewCache = HashMap<Int, View>()
    private var root: View? = null

    override fun getContentLayoutRes() = R.layout.fragment_personal_list

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        root = view
        val adapter = GroupAdapter<AdapterItem>()
        mainItemSection = ItemSection().also { adapter.update(listOf(it)) }
        adapter.setOnItemClickListener(OnItemClickListener { item, _ ->
            val message = (item as MessageItem).message
            val me = AuthManager.instance.user?.id
            // The other party is whichever of sender and recipient is not me. With me = 7, a
            // message from 7 to 12 opens 12, and a message from 12 to 7 also opens 12.
            val other = if (message.senderId == me) message.recipientId else message.senderId
            // A null id is sent as -1.
            startActivity(Intent(requireContext(), MessagingActivity::class.java).putExtra("extra_user_id", other ?: -1))
        })
        (findCachedView(R.id.recycler_view) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.messages.observe(viewLifecycleOwner, InboxMessagesObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, InboxRefreshObserver(this))
        (findCachedView(R.id.swiperefresh) as SwipeRefreshLayout).setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // navigate returns Unit, so without a user the elvis navigates and returns in one step,
        // and no loading starts.
        val user = AuthManager.instance.user ?: return findNavController().navigate(R.id.nav_phone_number)
        // Set before loadMessages so the refreshing observer sees true before the request begins.
        viewModel.refreshing.value = true
        viewModel.loadMessages(user)
    }

    /**
     * Only views that are found get cached. An id that is missing, or any id looked up before root
     * is set, gives null and is searched again next time.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: root?.findViewById<View>(id)?.also { viewCache[id] = it }

    fun showLoading() = showShimmer()

    fun hideLoading() = hideShimmer()

    /**
     * Cached views belong to the destroyed layout. Clearing them makes the next bindContent look
     * them up in the new one.
     */
    override fun onDestroyContent() = viewCache.clear()
}
