/*
 * Drives the buyer's screens under Robolectric: each test signs in as the seeded user, opens an
 * activity or hosts a fragment, taps its views, and then checks both what the screen shows and
 * what ApiClient.api returns. Background work only moves forward inside waitUntil, which idles the
 * main looper until a condition holds, so every step that depends on a response is followed by
 * such a wait. Dialogs are reached through ShadowDialog's latest dialog, and list rows through
 * rowOf, which lays a RecyclerView out before searching it. What a test creates is looked up
 * afterwards by the id or name it just got, not by assuming what else the server holds.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthApi
import app.auth.AuthManager
import app.favorite.viewmodel.FavoriteSwipeCallback
import app.list.AdapterItem
import app.list.items.FavoriteItem
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitForPlaces
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.fragments.address.AddressFragment
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment
import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders
import com.raltetra.fetanuser.model.Order
import app.list.items.IconRowItem
import app.list.items.OrderItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Ordering from an item's page, addresses, favourites and a buyer's orders, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    /**
     * Robolectric's application, cast to the app's own class so tests can call initialize() and
     * read its addresses and places.
     */
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication
    /**
     * A getter, so each use reads ApiClient.api at that moment rather than the value it had when
     * the test object was built.
     */
    private val api get() = ApiClient.api

    /**
     * Starts the app and logs in as PHONE. The wait covers the login finishing in the background:
     * it holds until the user is set and the user's addresses have loaded, which the order and
     * address forms need.
     */
    private fun signIn() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user?.phone == PHONE && app.addresses.isNotEmpty() }
    }

    /**
     * Starts ItemDetailActivity with the id under the item extra and waits until the page's item
     * carries that id, so callers can tap buttons that need the loaded item.
     */
    private fun openItem(id: Int): ItemDetailActivity {
        val intent = Intent(app, ItemDetailActivity::class.java).putExtra("extra.gebeya.item.id", id)
        val activity = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.item?.id == id }
        return activity
    }

    /** A destination of the main screen, in an activity of the app's theme. */
    private fun <F : Fragment> host(fragment: F): F {
        // The theme is set on the activity before setup() runs onCreate, so it is in place when
        // the fragment inflates. The wait on swiperefresh shows the fragment's view exists.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { fragment.view?.findViewById<View>(R.id.swiperefresh) != null }
        return fragment
    }

    /**
     * Only valid right after a MaterialDialog was shown; any other kind of latest dialog fails the
     * cast.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Opens the form's place picker once Addis Ababa . Kirkos . Kazanchis have loaded, picks them, then OK. */
    private fun pickKazanchis(form: View) {
        // The picker reads its places from the app, so all three levels must be loaded before it
        // opens.
        waitForPlaces("Addis Ababa", "Kirkos", "Kazanchis")
        form.findViewById<View>(R.id.pickAddress).performClick()
        val selector = dialog().getCustomView() as PlaceSelector
        selector.region = selector.rootPlaces.first { it.name == "Addis Ababa" }
        selector.zone = selector.region.children!!.first { it.name == "Kirkos" }
        // The city is Kirkos's first child, taken without checking its name.
        selector.city = selector.zone.children!!.first()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
    }

    /**
     * Lays the current dialog's list out at 1080 by 2000 so its rows exist as children, then taps
     * the child at index. The index counts laid-out rows from the top.
     */
    private fun chooseItem(index: Int) = dialog().getRecyclerView().run { measure(0, 0); layout(0, 0, 1080, 2000); getChildAt(index).performClick() }

    /**
     * measure(0, 0) measures with an unspecified size, and the layout gives 4000 pixels of height.
     * Only rows laid out within that height are children, so a row further down yields null. Every
     * child's holder must be an AdapterItem, or the cast fails.
     */
    private fun rowOf(recycler: RecyclerView, matches: (Any?) -> Boolean): View? {
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { matches((recycler.getChildViewHolder(it) as AdapterItem).itemData) }
    }

    @Test
    fun placeAnOrderWithBuyNow() {
        signIn()
        val activity = openItem(6)
        activity.findViewById<View>(R.id.buyNowBtn).performClick()
        val form = activity.orderView!!
        // an amount of 0 is refused before anything is sent
        form.findViewById<AutoCompleteTextView>(R.id.amountEditText).setText("0")
        // With 0 the form shows its error text and no order is created, so orderLiveData stays
        // empty until the second tap.
        form.findViewById<View>(R.id.placeOrderBtn).performClick()
        assertEquals("Invalid amount 0", form.findViewById<TextView>(R.id.error_info).text.toString())
        // With an amount of 2 the form shows 1300.0ብር before sending, the same subtotal later
        // asserted on the server.
        form.findViewById<AutoCompleteTextView>(R.id.amountEditText).setText("2")
        assertEquals("1300.0ብር", form.findViewById<TextView>(R.id.priceTv).text.toString())
        form.findViewById<View>(R.id.placeOrderBtn).performClick()
        // orderLiveData is set once the order comes back; its id then picks this order out of user
        // 1's orders.
        waitUntil { activity.viewModel.orderLiveData.value != null }
        val order = runBlocking { api.getOrders(customerId = 1) }.first { it.id == activity.viewModel.orderLiveData.value!!.id }
        // Quantity, item, address, subtotal and status are compared as one list, in that order.
        assertEquals(listOf(2, 6, 1, 1300.0, "pending"), listOf(order.quantity, order.itemId, order.addressId, order.subTotalOrder, order.status))
    }

    @Test
    fun addADeliveryAddressWhileOrdering() {
        signIn()
        val activity = openItem(6)
        activity.findViewById<View>(R.id.buyNowBtn).performClick()
        activity.orderView!!.findViewById<View>(R.id.shippingAddress).performClick()
        // The neutral button of the address chooser opens the new-address form, which the activity
        // then holds in addressView.
        dialog().getActionButton(WhichButton.NEUTRAL).performClick()
        val form = activity.addressView!!
        form.findViewById<EditText>(R.id.addressName).setText("Office")
        // an empty house number and no place: nothing is sent
        form.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals("Cannot be empty", form.findViewById<TextInputLayout>(R.id.houseNoTIL).error)
        form.findViewById<EditText>(R.id.houseNumber).setText("12")
        form.findViewById<EditText>(R.id.postalAddress).setText("2000")
        pickKazanchis(form)
        // a save the server refuses, the session being gone, keeps the form as typed and says so
        val token = AuthApi.token
        // With the token cleared the save fails. The toast count taken before the tap tells when
        // the failure has been shown, and the dialog and its typed house number must still be
        // there.
        AuthApi.token = null
        val toasts = ShadowToast.shownToastCount()
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue(activity.addressDialog!!.isShowing)
        assertEquals("12", form.findViewById<EditText>(R.id.houseNumber).text.toString())
        // With the token restored, the same form saves, and app.addresses gains the new entry.
        AuthApi.token = token
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { app.addresses.any { it.name == "Office" } }
        // The address is checked on the server for user 1 by name, house number and the ids of the
        // picked zone and city.
        assertTrue(runBlocking { api.getAddresses(1) }.any { it.name == "Office" && it.houseNo == "12" && it.cityId == 22 && it.zoneId == 11 })
    }

    @Test
    fun seeAndPruneMyFavourites() {
        signIn()
        // Makes sure item 5 is a favourite before the screen loads. The call with null is used
        // here only to read the state, and true sets it, so the test does not depend on earlier
        // runs.
        runBlocking { if (!api.isWishlist(5, null).on) api.isWishlist(5, true) }
        val fragment = host(FavoriteFragment())
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.favoriteRecycler)
        waitUntil { rowOf(recycler) { (it as? FavoriteItem)?.item?.id == 5 } != null }
        // the row is swiped aside, and the removal confirmed
        val row = rowOf(recycler) { (it as? FavoriteItem)?.item?.id == 5 }!!
        (fragment.adapterFactoryDelegate.value as FavoriteSwipeCallback).onSwiped(recycler.getChildViewHolder(row), ItemTouchHelper.LEFT)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Removal is checked first in the view model and then on the server. Item 6 must still be
        // listed, so only the swiped favourite went.
        waitUntil { fragment.viewModel.favorites.value.orEmpty().none { it.id == 5 } }
        assertFalse(runBlocking { api.isWishlist(5, null) }.on)
        assertTrue(fragment.viewModel.favorites.value!!.any { it.id == 6 })
    }

    /** The buyer's orders (destination myOrders / navigation_customer_orders) with one order of user 1. */
    private fun myOrders(): Pair<CustomerOrders, Order> {
        // The order is placed through the API before the fragment is hosted, so the first load
        // already holds it and the wait can look for its id.
        signIn()
        val placed = runBlocking { api.newOrder(Order(quantity = 1, itemId = 7, userId = 1, addressId = 1)) }
        val fragment = host(CustomerOrders())
        waitUntil { fragment.viewModel.orders.value.orEmpty().any { it.id == placed.id } }
        return fragment to placed
    }

    private fun openOrder(fragment: CustomerOrders, order: Order) {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Taps that order's row. The row must lie within rowOf's laid-out height, or the !!
        // throws.
        rowOf(recycler) { (it as? OrderItem)?.order?.id == order.id }!!.performClick()
    }

    @Test
    fun seeMyOrders() {
        val (fragment, placed) = myOrders()
        // user 2's seeded order is not among them
        assertTrue(fragment.viewModel.orders.value!!.all { it.userId == 1 })
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rowOf(recycler) { (it as? OrderItem)?.order?.id == placed.id } != null)
        // the filter keeps the shipped ones only
        rowOf(recycler) { it is IconRowItem }!!.findViewById<View>(R.id.icon).performClick()
        // The filter icon sits in the list's IconRowItem row, and chooseItem(5) taps the sixth
        // entry of the dialog it opens.
        chooseItem(5)
        // The order just placed is pending, so its leaving the list shows the filter was applied.
        // All remaining orders must then be shipped.
        waitUntil { fragment.viewModel.orders.value!!.none { it.id == placed.id } }
        assertTrue(fragment.viewModel.orders.value!!.all { it.status == "shipped" })
    }

    @Test
    fun cancelMyPendingOrder() {
        val (fragment, placed) = myOrders()
        openOrder(fragment, placed)
        // updateStatus in the order's sheet asks for confirmation. After OK, both the list and the
        // server must show canceled.
        fragment.statusDialog!!.getCustomView().findViewById<View>(R.id.updateStatus).performClick()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { fragment.viewModel.orders.value!!.first { it.id == placed.id }.status == "canceled" }
        assertEquals("canceled", runBlocking { api.getOrders(customerId = 1) }.first { it.id == placed.id }.status)
    }

    /** Each tap shows that order alone in the sheet, also once the screen's view is made again (back from another screen). */
    @Test
    fun anOrdersSheetShowsThatOrder() {
        val (fragment, first) = myOrders()
        // The second order is placed after the fragment's first load, so loadOrders is called to
        // fetch it.
        val second = runBlocking { api.newOrder(Order(quantity = 2, itemId = 6, userId = 1, addressId = 1)) }
        fragment.viewModel.loadOrders(AuthManager.instance.user!!)
        // Each call waits for the order's row, opens its sheet, reads the price and quantity
        // texts, and dismisses the sheet so the next tap shows a fresh one. For the second order
        // the quantity text is the quantity string followed by :2.
        val sheet = { order: Order ->
            waitUntil { rowOf(fragment.requireView().findViewById(R.id.recycler_view)) { (it as? OrderItem)?.order?.id == order.id } != null }
            openOrder(fragment, order)
            val view = fragment.statusDialog!!.getCustomView()
            fragment.statusDialog!!.dismiss()
            listOf(view.findViewById<TextView>(R.id.price_tv).text.toString(), view.findViewById<TextView>(R.id.quantity).text.toString())
        }
        val quantity = app.getString(R.string.quantity)
        assertEquals(listOf("${first.subTotalOrder} ብር", "$quantity:1"), sheet(first))
        assertEquals(listOf("${second.subTotalOrder} ብር", "$quantity:2"), sheet(second))
        // Detaching and then attaching destroys and recreates the fragment's view while the
        // fragment and its view model stay. The first order's sheet is then checked again in that
        // state.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(listOf("${first.subTotalOrder} ብር", "$quantity:1"), sheet(first))
    }

    @Test
    fun confirmIReceivedAnOrder() {
        signIn()
        // the seller (user 1 owns store 2) ships it first
        val placed = runBlocking { api.newOrder(Order(quantity = 1, itemId = 7, userId = 1, addressId = 1)) }
        // The order is patched to shipped with a raw JSON body before the buyer's list loads it.
        runBlocking { api.patchOrder(placed.id!!, "{\"status\":\"shipped\"}".toRequestBody("application/json".toMediaType())) }
        val fragment = host(CustomerOrders())
        waitUntil { fragment.viewModel.orders.value.orEmpty().any { it.id == placed.id } }
        openOrder(fragment, placed)
        fragment.statusDialog!!.getCustomView().findViewById<View>(R.id.confirm_completed).performClick()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Each poll reads the order from the server, so the test ends once deliveredConfirmed is
        // set there.
        waitUntil { runBlocking { api.getOrders(customerId = 1) }.first { it.id == placed.id }.deliveredConfirmed != null }
    }

    @Test
    fun manageMyAddresses() {
        signIn()
        // from the main screen's drawer
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.slider).menu.performIdentifierAction(R.id.addressFragment, 0)
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        waitUntil { (navHost.childFragmentManager.primaryNavigationFragment as? AddressFragment)?.view != null }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as AddressFragment
        // its add button lies on the screen, above the bottom navigation
        val fab = fragment.requireView().findViewById<View>(R.id.fab)
        // Both positions are screen coordinates. The fab's bottom edge, y plus height, must not
        // pass nav_view's top: a fab at 1600 with height 150 needs nav_view at 1750 or further
        // down.
        val fabAt = IntArray(2).also { fab.getLocationOnScreen(it) }
        val navAt = IntArray(2).also { main.findViewById<View>(R.id.nav_view).getLocationOnScreen(it) }
        assertTrue("fab ${fabAt[1]}+${fab.height}, nav_view ${navAt[1]}", fab.isShown && fabAt[1] + fab.height <= navAt[1])
        fab.performClick()
        // The fragment keeps this form view, and the later edit types into the same one.
        val form = fragment.rootView!!
        form.findViewById<EditText>(R.id.addressName).setText("Shop")
        form.findViewById<EditText>(R.id.houseNumber).setText("7")
        form.findViewById<EditText>(R.id.postalAddress).setText("100")
        pickKazanchis(form)
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { fragment.viewModel.addresses.value.orEmpty().any { it.name == "Shop" } }
        // The new address's server id comes from the view model, and the taps and checks below
        // match rows on it.
        val shop = fragment.viewModel.addresses.value!!.first { it.name == "Shop" }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val tap = { rowOf(recycler) { (it as? app.list.items.AddressItem)?.address?.id == shop.id }!!.performClick() }

        tap(); chooseItem(0) // edit
        form.findViewById<EditText>(R.id.houseNumber).setText("8")
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { runBlocking { api.getAddresses(1) }.any { it.id == shop.id && it.houseNo == "8" } }
        tap(); chooseItem(2) // make it the main address
        // single fails if more than one address is the billing address, so exactly one, the new
        // one, must be the main address.
        waitUntil { runBlocking { api.getAddresses(1) }.single { it.billingAddress }.id == shop.id }
        tap(); chooseItem(1) // delete
        waitUntil { runBlocking { api.getAddresses(1) }.none { it.id == shop.id } }
        // Both the server and the screen's list must drop the deleted address.
        waitUntil { fragment.viewModel.addresses.value!!.none { it.id == shop.id } }
    }
}
