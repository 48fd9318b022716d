/*
 * Drives the search and store screens under Robolectric and checks what they show and which
 * activity or URI they start. Started activities are not run on their own. Their intents are read
 * from Robolectric's shadow of the starting activity, and the store page is built from such an
 * intent, so it opens as the item page would open it. Each test calls app.initialize() itself,
 * either directly or through openStore.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import app.list.items.ProductItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetanuser.model.GebeyaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Search, a store's page, directions and calls, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class SearchStoreJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    /**
     * Only ProductItem rows count, and any other row of the result adapter is skipped, so the list
     * holds just the found items, in order.
     */
    private fun results(activity: SearchActivity): List<GebeyaItem> =
        (0 until activity.resultAdapter.itemCount).mapNotNull { (activity.resultAdapter.getItem(it) as? ProductItem)?.item }

    /** The store page as an item's page opens it ("view store"). */
    private fun openStore(): StoreActivity {
        app.initialize()
        val intent = Intent(app, ItemDetailActivity::class.java).putExtra("extra.gebeya.item.id", 3)
        val item = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        // The wait covers item 3's store being loaded before viewStore is tapped.
        waitUntil { item.item?.store != null }
        item.findViewById<TextView>(R.id.viewStore).performClick()
        // The tap only records the StoreActivity intent. The store page is then built from that
        // recorded intent, and the wait lets its items load.
        val store = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        waitUntil { store.viewModel.items.value.orEmpty().isNotEmpty() }
        return store
    }

    @Test
    fun searchFromTheMainScreenAndOpenAResult() {
        app.initialize()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.search_et).setText("samsung")
        activity.findViewById<android.view.View>(R.id.searchButton).performClick()
        waitUntil { results(activity).isNotEmpty() }
        // Exactly one result, item 3, is expected for this word.
        assertEquals(listOf(3), results(activity).map { it.id })
        val row = (0 until activity.resultAdapter.itemCount).first { activity.resultAdapter.getItem(it) is ProductItem }
        // The click listener is called directly with the first product row. The recorded intent's
        // class name shows the item page would open.
        activity.resultAdapter.onItemClickListener.onItemClick(activity.resultAdapter.getItem(row) as ProductItem, activity.window.decorView)
        assertEquals(ItemDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** After twelve earlier searches, a new one heads the history, which keeps twelve words. */
    @Test
    fun theSearchHistoryKeepsTheTwelveLatestWords() {
        app.initialize()
        // Writes twelve words under the history key, joined the way the history is read, before
        // the activity starts so the activity reads them at startup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref.search.history.csv", (1..12).joinToString("*`*") { "word$it" }).apply()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.search_et).setText("samsung")
        activity.findViewById<android.view.View>(R.id.searchButton).performClick()
        val chips = { activity.findViewById<ChipGroup>(R.id.recentWordChipGroup).children.map { (it as Chip).text.toString() }.toList() }
        waitUntil { chips().firstOrNull() == "samsung" }
        // The new word comes first and word12, the last of the stored list, is dropped. That
        // leaves twelve chips: samsung, then word1 to word11.
        assertEquals(listOf("samsung") + (1..11).map { "word$it" }, chips())
    }

    @Test
    fun aCategoryTileSearchesItsType() {
        app.initialize()
        // With a type extra, the page searches by itself at start with no text typed. Every result
        // must then be of that type.
        val intent = Intent(app, SearchActivity::class.java).putExtra("extra.search.type", "cars")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitUntil { results(activity).isNotEmpty() }
        assertTrue(results(activity).all { it.type == "cars" })
    }

    @Test
    fun viewAStoresPage() {
        val store = openStore()
        assertEquals("Bole Electronics", store.findViewById<TextView>(R.id.storeName).text.toString())
        assertTrue(store.viewModel.items.value!!.all { it.storeId == 2 })
        // The carousel and the main item section fill separately from the items, so they are
        // awaited. The section must hold more than one item.
        waitUntil { store.carousel.adapter.itemCount > 0 && store.mainItemSection.itemCount > 1 }
    }

    @Test
    fun directionsToTheStore() {
        val store = openStore()
        store.findViewById<TextView>(R.id.getDirection).performClick()
        // The started intent's data must end with the store's latitude and longitude as the
        // destination.
        val uri = shadowOf(store).nextStartedActivity.data.toString()
        assertTrue(uri, uri.endsWith("destination=${store.store.lat},${store.store.lng}"))
    }

    @Test
    fun callTheStoreAndTheSeller() {
        val store = openStore()
        // share_store opens a dialog whose positive button starts a tel intent with the store's
        // phone.
        store.findViewById<android.view.View>(R.id.share_store).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("tel:+251911000011", shadowOf(store).nextStartedActivity.data.toString())

        // Item 4's page calls its seller, and only the +2519 prefix of that number is checked.
        val intent = Intent(app, ItemDetailActivity::class.java).putExtra("extra.gebeya.item.id", 4)
        val item = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        waitUntil { item.item != null }
        item.findViewById<TextView>(R.id.callSeller).performClick()
        assertTrue(shadowOf(item).nextStartedActivity.data.toString().startsWith("tel:+2519"))
    }
}
