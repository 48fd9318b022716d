package com.raltetra.fetangebeya

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.list.AdapterItem
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.fragments.address.AddressFragment
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Ordering, addresses and favourites, opened as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication
    private val api get() = ApiClient.api

    private fun signIn() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user?.phone == PHONE && app.addresses.isNotEmpty() }
    }

    /** A destination of the main screen, in an activity of the app's theme. */
    private fun <F : Fragment> host(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { fragment.view?.findViewById<View>(R.id.swiperefresh) != null }
        return fragment
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Picks Addis Ababa . Kirkos . Kazanchis in the place picker that is open, then OK. */
    private fun pickKazanchis() {
        val selector = dialog().getCustomView() as PlaceSelector
        selector.region = app.places.value!!.first { it.name == "Addis Ababa" }
        selector.zone = selector.region.children!!.first { it.name == "Kirkos" }
        selector.city = selector.zone.children!!.first()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
    }

    private fun chooseItem(index: Int) = dialog().getRecyclerView().run { measure(0, 0); layout(0, 0, 1080, 2000); getChildAt(index).performClick() }

    private fun rowOf(recycler: RecyclerView, matches: (Any?) -> Boolean): View? {
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { matches((recycler.getChildViewHolder(it) as AdapterItem).itemData) }
    }

    @Test
    fun manageMyAddresses() {
        signIn()
        val fragment = host(AddressFragment().apply { arguments = Bundle().apply { putBoolean("addNew", true) } })
        val form = fragment.rootView!!
        form.findViewById<EditText>(R.id.addressName).setText("Shop")
        form.findViewById<EditText>(R.id.houseNumber).setText("7")
        form.findViewById<EditText>(R.id.postalAddress).setText("100")
        form.findViewById<View>(R.id.pickAddress).performClick()
        pickKazanchis()
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { fragment.viewModel.addresses.value.orEmpty().any { it.name == "Shop" } }
        val shop = fragment.viewModel.addresses.value!!.first { it.name == "Shop" }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val tap = { rowOf(recycler) { (it as? app.list.items.AddressItem)?.address?.id == shop.id }!!.performClick() }

        tap(); chooseItem(0) // edit
        form.findViewById<EditText>(R.id.houseNumber).setText("8")
        form.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { runBlocking { api.getAddresses(1) }.any { it.id == shop.id && it.houseNo == "8" } }
        tap(); chooseItem(2) // make it the main address
        waitUntil { runBlocking { api.getAddresses(1) }.single { it.billingAddress }.id == shop.id }
        tap(); chooseItem(1) // delete
        waitUntil { runBlocking { api.getAddresses(1) }.none { it.id == shop.id } }
        waitUntil { fragment.viewModel.addresses.value!!.none { it.id == shop.id } }
    }
}
