/*
 * Drives the seller's screens under Robolectric with the seeded user signed in before each test,
 * and checks the results both in the views and through ApiClient.api. NAME_ASCENDING runs the
 * tests in name order, j41 to j51 with j47 before j47b, and they share server state: j48 sets
 * order 1 to processing before j49 marks it delivered. Most tests reach MyStoreActivity through
 * myStore, switch its ViewPager with tab, and open order 1's sheet with openOrder. Lists are laid
 * out by rows before any row is tapped, and dialogs are found through ShadowDialog.
 */
package com.raltetra.fetangebeya.mystore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.auth.AuthManager
import app.item.edit.OrderListFragment
import app.item.edit.ReviewFragment
import app.item.edit.StoreStatsFragment
import app.list.items.StoreOrderItem
import app.list.items.StatItem
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitForPlaces
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The seller's jobs: a store opened and edited, and on MyStoreActivity the current store, its orders, reviews and statistics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SellerJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    @Before
    fun signIn() {
        // Waits for at least two stores and for the places, which the store menu and the place
        // picker read.
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.stores.value.orEmpty().size >= 2 && app.places.value != null }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Walks the view tree depth first and is true if any TextView in it shows exactly that text.
     */
    private fun View.shows(text: String): Boolean =
        (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    /**
     * Lays the list out at 1000 by 4000 and returns the item view of every adapter position, in
     * order, so an index into the result is an adapter position. A position not laid out within
     * that height fails the !!.
     */
    private fun rows(list: RecyclerView) = list.run { measure(0, 0); layout(0, 0, 1000, 4000); (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView } }

    /** Taps the row of a dialog's list that shows text. */
    private fun pick(dialog: MaterialDialog, text: String) = rows(dialog.getRecyclerView()).first { it.shows(text) }.performClick()

    /** MyStoreActivity with the store of that name chosen from its store menu. */
    private fun myStore(name: String): MyStoreActivity {
        // Waits for the activity's own list of stores, then picks the named store from the
        // chooseStore dialog. The app's current store must change at once.
        val activity = Robolectric.buildActivity(MyStoreActivity::class.java).setup().get()
        waitUntil { activity.stores.orEmpty().size >= 2 }
        shadowOf(activity).clickMenuItem(R.id.chooseStore)
        pick(activity.dialog!!, name)
        assertEquals(name, app.store.value!!.name)
        return activity
    }

    /**
     * reified lets the type be checked at run time. The wait holds until a fragment of that type
     * is resumed, and then the first fragment of that type in the activity's manager is returned.
     */
    private inline fun <reified F> tab(activity: MyStoreActivity, index: Int): F {
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = index
        waitUntil { activity.supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return activity.supportFragmentManager.fragments.first { it is F } as F
    }

    /**
     * Opens the orders tab of the named store, waits for order 1 and taps it, leaving its sheet
     * shown.
     */
    private fun orderSheet(name: String): OrderListFragment {
        val orders = tab<OrderListFragment>(myStore(name), 1)
        waitUntil { orders.viewModel.orders.value.orEmpty().any { it.id == 1 } }
        return openOrder(orders)
    }

    /** Taps order 1's row in the list. */
    private fun openOrder(orders: OrderListFragment): OrderListFragment {
        // Order 1's adapter position is used as the index into rows, since rows covers every
        // position.
        val row = (0 until orders.adapter.itemCount).first { (orders.adapter.getItem(it) as? StoreOrderItem)?.order?.id == 1 }
        rows(orders.view!!.findViewById(R.id.recycler_view))[row].performClick()
        return orders
    }

    @Test
    fun j41_aStoreIsOpenedWithBannerPlaceAndPhoneButNotWithoutAName() {
        // as MyStoreActivity.openNewStore starts it
        val activity = Robolectric.buildActivity(NewStoreActivity::class.java, Intent(app, NewStoreActivity::class.java)).setup().get()

        // the banner: gallery, then the crop screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission is granted beforehand so the gallery pick can start. Its result is given
        // as a 300 by 200 PNG written to the cache.
        activity.findViewById<View>(R.id.pickImageFromGallery).performClick()
        val picked = File(app.cacheDir, "shop.png").apply { outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Handing back the gallery result makes the activity start the crop screen. That screen is
        // built and run, and its own result code and intent are passed back as the crop result.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val cropped = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)

        activity.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals("This cannot be Empty", activity.findViewById<TextInputLayout>(R.id.storeNameTIL).error)

        // The time in the name keeps it unique across runs, so getUserStore can find this store by
        // name.
        val name = "Piassa Books ${System.currentTimeMillis()}"
        activity.findViewById<TextInputEditText>(R.id.storeName).setText(name)
        // The number is typed without the country code, and the saved phone is expected as
        // +251911223344.
        activity.findViewById<TextView>(R.id.editText_carrierNumber).text = "911223344"
        activity.findViewById<TextInputEditText>(R.id.description).setText("Books and stationery in Piassa.")
        waitForPlaces("Addis Ababa", "Arada", "Piassa")
        activity.findViewById<View>(R.id.pickAddress).performClick()
        val places = latestDialog()
        val selector = places.getCustomView() as PlaceSelector
        // Each place is clicked through the selector's own listener, region, then zone, then city.
        // Each one is found among the adapter's items as they stand after the previous click.
        for (place in listOf("Addis Ababa", "Arada", "Piassa")) selector.adapter.listener!!.onPlaceClick(selector.adapter.items!!.first { it.name == place })
        places.getActionButton(WhichButton.POSITIVE).performClick()
        activity.findViewById<View>(R.id.saveBtn).performClick()

        // Done when the server log records a store created by user 1 and a dialog newer than the
        // place picker is shown.
        waitUntil { Regex("store \\d+ created by user 1").containsMatchIn(serverLog()) && latestDialog() != places }
        val created = runBlocking { ApiClient.api.getUserStore(1) }.first { it.name == name }
        // The picked region, zone and city are saved by id, and the banner is saved as an uploaded
        // path.
        assertEquals(listOf(2, 12, 23), listOf(created.regionId, created.zoneId, created.cityId))
        assertEquals("+251911223344", created.phone)
        assertTrue(created.imageUrl.startsWith("uploads/"))
    }


    @Test
    fun j42_theOwnerEditsTheirStore() {
        // as MyStoreActivity's edit menu starts it, with the current store as JSON
        val store = app.stores.value!!.first { it.id == 1 }
        // The store goes in as JSON under the edit extra, and the form must be filled from it.
        val intent = Intent(app, NewStoreActivity::class.java).putExtra("extra.current.store.edit", app.gson.toJson(store))
        val activity = Robolectric.buildActivity(NewStoreActivity::class.java, intent).setup().get()
        assertEquals("Fetan Motors & Homes", activity.findViewById<TextInputEditText>(R.id.storeName).text.toString())

        // The time in the text makes the new description differ from any earlier run's.
        val text = "Cars and property, edited ${System.currentTimeMillis()}"
        activity.findViewById<TextInputEditText>(R.id.description).setText(text)
        activity.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { app.store.value?.description == text }
        val saved = runBlocking { ApiClient.api.getUserStore(1) }.first { it.id == 1 }
        assertEquals(text, saved.description)
        // No new banner was picked, so the image URL must stay the same. The city id is read from
        // the app's current store after the save.
        assertEquals(store.imageUrl, saved.imageUrl)
        assertEquals(24, app.store.value!!.cityId)
    }

    @Test
    fun j43_theCurrentStoreIsPickedAmongTheUsersStores() {
        val activity = myStore("Bole Electronics")
        // Store 2 is expected under that name, and its name becomes the action bar's title.
        assertEquals(2, app.store.value!!.id)
        assertEquals("Bole Electronics", activity.supportActionBar!!.title)
    }

    @Test
    fun j47_theStoresOrdersAreListedAndFiltered() {
        val orders = tab<OrderListFragment>(myStore("Bole Electronics"), 1)
        // Order 1 must belong to store 2 and must also appear among the adapter's rows.
        waitUntil { orders.viewModel.orders.value.orEmpty().any { it.id == 1 && it.storeId == 2 } }
        assertTrue((0 until orders.adapter.itemCount).any { (orders.adapter.getItem(it) as? StoreOrderItem)?.order?.id == 1 })
    }

    @Test
    fun j47b_anOrdersSheetAfterTheListIsShownAgainHoldsThatOrderWithOneMarker() {
        val activity = myStore("Bole Electronics")
        val orders = tab<OrderListFragment>(activity, 1)
        waitUntil { orders.viewModel.orders.value.orEmpty().any { it.id == 1 } }
        openOrder(orders)
        latestDialog().dismiss()
        // away to the statistics and back: the list's view is made anew
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(3, false)
        // Waiting for a null view confirms the orders page's view was destroyed. Returning to page
        // 1 must then list order 1 again before it is tapped.
        waitUntil { orders.view == null }
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
        waitUntil { orders.view != null && (0 until orders.adapter.itemCount).any { (orders.adapter.getItem(it) as? StoreOrderItem)?.order?.id == 1 } }
        openOrder(orders)
        // The sheet must show the fragment's own contentView, the view that the later tests read.
        assertSame(orders.contentView, latestDialog().getCustomView())
        // the map shows the order's place once, however often the sheet moved there
        openOrder(orders)
        // After the second opening, a second of looper time lets the map update. The map's private
        // markers list is then read by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val markers = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(orders.googleMap) as List<*>
        assertEquals(1, markers.size)
    }

    @Test
    fun j48_anOrdersStatusIsChangedFromItsSheet() {
        val orders = orderSheet("Bole Electronics")
        // updateStatus opens the list of statuses. Picking processing and pressing OK must change
        // both the selected order and its entry in the list.
        orders.contentView.findViewById<View>(R.id.updateStatus).performClick()
        val statuses = latestDialog()
        pick(statuses, "processing")
        statuses.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { orders.viewModel.selectedOrder.value?.status == "processing" }
        assertEquals("processing", orders.viewModel.orders.value!!.first { it.id == 1 }.status)
    }

    @Test
    fun j49_anOrderIsMarkedDelivered() {
        val orders = orderSheet("Bole Electronics")
        // The delivered action must be enabled, which needs order 1 not yet delivered.
        assertTrue(orders.contentView.findViewById<View>(R.id.confirm_completed).isEnabled)
        orders.contentView.findViewById<View>(R.id.confirm_completed).performClick()
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { !orders.viewModel.selectedOrder.value?.delivered.isNullOrEmpty() }
        // The first ten characters of delivered must appear in parentheses in the status line.
        // updateStatus must also be disabled once the sheet reopens.
        val date = orders.viewModel.selectedOrder.value!!.delivered!!.take(10)
        // reopened from the same list
        openOrder(orders).contentView.run {
            assertFalse(findViewById<View>(R.id.updateStatus).isEnabled)
            assertTrue(findViewById<TextView>(R.id.order_status).text.contains("($date)"))
        }
    }

    @Test
    fun j50_aReviewOfTheStoreGetsTheOwnersReply() {
        val reviews = tab<ReviewFragment>(myStore("Bole Electronics"), 2)
        // At least three reviews are awaited. Review 2's index in the adapter's reviews is used as
        // its index in rows.
        waitUntil { reviews.reviewAdapter.itemCount >= 3 }
        val index = reviews.reviewAdapter.reviews.indexOfFirst { it.id == 2 }
        rows(reviews.view!!.findViewById(R.id.recycler_view))[index].findViewById<View>(R.id.replayBtn).performClick()
        val dialog = latestDialog()
        dialog.getCustomView().findViewById<TextInputEditText>(R.id.inputView).setText("Thanks for buying!")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // loading turning false marks the reply's request as done. The server must then hold the
        // reply in the replay field.
        waitUntil { reviews.viewModel.loading.value == false }
        assertEquals("Thanks for buying!", runBlocking { ApiClient.api.getReviews(storeId = 2) }.first { it.id == 2 }.replay)
    }

    @Test
    fun j51_theStoresStatisticsAreShownWithDeliveredOrders() {
        val stats = tab<StoreStatsFragment>(myStore("Bole Electronics"), 3)
        val served = runBlocking { ApiClient.api.getStoreStat(2) }
        // The fragment's stats must equal what the server returns, and the adapter must hold 11
        // rows. Position 0 is skipped, so items holds the StatItems from position 1, and items[5]
        // is position 6.
        waitUntil { stats.viewModel.stats.value == served && stats.itemAdapter.itemCount == 11 }
        val items = (1 until stats.itemAdapter.itemCount).map { stats.itemAdapter.getItem(it) as StatItem }
        // The last tile's label is the last entry of stat_labels, and the sixth tile's progress is
        // totalOrders.
        assertEquals(stats.resources.getStringArray(R.array.stat_labels).last(), items.last().label)
        assertEquals(served.totalOrders, items[5].progress)
        // the My posts tile, as a person reads it: the store's posts of all posts
        val tile = rows(stats.view!!.findViewById(R.id.recycler_view))[2]
        // Row 2 shows postCount. Its percentage is postCount over allPostsInPlatform times 100,
        // formatted with DECIMAL_FORMAT: 3 posts of 60 give 5 before formatting.
        assertEquals("${served.postCount}", tile.findViewById<TextView>(R.id.subTitleTV).text.toString())
        assertEquals("${StatItem.DECIMAL_FORMAT.format(served.postCount!!.toFloat() / served.allPostsInPlatform!! * 100f)}%", tile.findViewById<TextView>(R.id.perecentTV).text.toString())
    }
}
