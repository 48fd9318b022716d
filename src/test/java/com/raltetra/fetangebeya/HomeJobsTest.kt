/*
 * Exercises the main screen as reached from SplashActivity. It covers the drawer's guest header,
 * language switch, about box and privacy page, and the storefront's server-computed sections,
 * place picker and city row. launch follows the intent the splash starts into FetanGebeya, and
 * storefront finds the StoreFrontFragment as the nav host's primary fragment. The rows, views and
 * texts helpers flatten adapters and view trees so that tests can search them. tapInDialog and
 * drawerItem act the way a tap would, idling the main looper so each result is on screen before
 * the next step.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.list.Group
import app.list.GroupAdapter
import app.list.items.ActionRowItem
import app.list.items.BinderItem
import app.list.items.ProductItem
import app.list.items.StoreItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitForPlaces
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.fragments.storefront.StoreFrontFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The main screen's jobs, from the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication
    /**
     * These are the default shared preferences, where the tests set lang.pref.shown and read back
     * pref.language.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Opens the launcher (SplashActivity) and the main screen it starts. */
    private fun launch(): FetanGebeya {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls until the splash starts its next activity, and keeps that intent for building the
        // main screen.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(FetanGebeya::class.java.name, next!!.component!!.className)
        // The main screen is built from the splash's own intent, so it gets the same extras as in
        // the app.
        return Robolectric.buildActivity(FetanGebeya::class.java, next).setup().get()
    }

    private fun storefront(main: FetanGebeya): StoreFrontFragment {
        // The storefront is the nav host's primary fragment. Its view exists only once it has been
        // created, which is what this waits for.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment?.view != null }
        return main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment as StoreFrontFragment
    }

    /**
     * Both overloads list the items by index, so a group or adapter of n items yields n entries in
     * order.
     */
    private fun rows(group: Group) = (0 until group.itemCount).map { group.getItem(it) }
    private fun rows(adapter: GroupAdapter<*>) = (0 until adapter.itemCount).map { adapter.getItem(it) }
    /**
     * Only product rows carry an item name, so headers, stores and other rows drop out.
     */
    private fun names(rows: List<Any>) = rows.filterIsInstance<ProductItem>().map { it.item.name }

    /**
     * Depth-first, with the view itself ahead of its descendants. A view that is not a ViewGroup
     * gives a one-element list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
    private fun texts(view: View): List<TextView> = views(view).filterIsInstance<TextView>()

    /** The storefront's list, laid out whole at the screen's width. */
    private fun wholeList(front: StoreFrontFragment): RecyclerView = front.view!!.findViewById<RecyclerView>(R.id.store_rv).apply {
        // The width spec is exact, but the height is unspecified. This lays out every row at once,
        // so rows below the screen get views too.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, width, measuredHeight)
    }

    /** The tiles that the carousel of this adapter shows whole. */
    private fun tiles(front: StoreFrontFragment, adapter: GroupAdapter<*>): List<View> {
        val carousel = views(wholeList(front)).filterIsInstance<RecyclerView>().single { it.adapter === adapter }
        // A tile counts as whole only when its right edge lies within the carousel's width. A tile
        // cut off at the right edge is dropped.
        return (0 until carousel.childCount).map { carousel.getChildAt(it) }.filter { it.right <= carousel.width }
    }

    /** Taps the row or button showing text in the dialog on top, as a person would. */
    private fun tapInDialog(text: String) {
        // Idling first lets a dialog opened by the previous click finish showing before its texts
        // are searched.
        ShadowLooper.idleMainLooper()
        var v: View? = texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == text }
        // The matching label may sit inside the clickable row, so the search climbs parents until
        // one has a click listener. If none is found, the !! below throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        // Idling again runs what the click posted, such as the next dialog in a chain of pickers.
        ShadowLooper.idleMainLooper()
    }

    private fun drawerItem(main: FetanGebeya, id: Int) {
        // performIdentifierAction runs the menu item's handler, as choosing it in the drawer
        // would.
        main.findViewById<NavigationView>(R.id.slider).menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun launchEndsOnTheStorefrontWithAGuestDrawer() {
        val main = launch()
        assertEquals(R.id.homeFragment, main.navController.currentDestination!!.id)
        storefront(main)
        // One second of main-looper time lets delayed main-thread work run before the header texts
        // are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val header = main.findViewById<NavigationView>(R.id.slider).getHeaderView(0)
        assertEquals(app.getString(R.string.guest_user), header.findViewById<TextView>(R.id.usernameTV).text)
        assertEquals(app.getString(R.string.login), header.findViewById<TextView>(R.id.login_out).text)
    }

    @Test
    fun theDrawerChangesTheLanguageAndRestartsTheMainScreen() {
        prefs.edit().putBoolean("lang.pref.shown", true).apply()
        val main = launch()
        drawerItem(main, R.id.menu_language)
        tapInDialog("አማርኛ")
        // The choice is stored as the language code am.
        assertEquals("am", prefs.getString("pref.language", null))
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(FetanGebeya::class.java.name, restart.component!!.className)
        // The language change finishes this screen and starts a new FetanGebeya, which the test
        // builds itself to see the new locale.
        assertTrue(main.isFinishing)
        val again = Robolectric.buildActivity(FetanGebeya::class.java, restart).setup().get()
        // The restarted activity's resources carry the am locale.
        assertEquals("am", again.resources.configuration.locale.language)
        val homeTab = { screen: FetanGebeya -> screen.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.homeFragment).title.toString() }
        // The home tab's title is now read from the Amharic resources.
        assertEquals("ዋና ገጽ", homeTab(again))

        drawerItem(again, R.id.menu_language)
        tapInDialog("English")
        // Switching back with the English entry restarts the screen again, and the tab title
        // returns to English.
        val english = Robolectric.buildActivity(FetanGebeya::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals("Home", homeTab(english))
    }

    @Test
    fun theDrawerShowsAbout() {
        prefs.edit().putBoolean("lang.pref.shown", true).apply()
        val main = launch()
        drawerItem(main, R.id.menu_about)
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView).map { it.text.toString() }
        // The list of shown texts is the failure message, so a miss prints everything the dialog
        // displayed.
        assertTrue(shown.toString(), shown.any { it.startsWith("v1.2.0") && it.contains("Northwind Labs") })
    }

    @Test
    fun theDrawerOpensThePrivacyPolicy() {
        prefs.edit().putBoolean("lang.pref.shown", true).apply()
        val main = launch()
        drawerItem(main, R.id.menu_privacy_policy)
        val view = shadowOf(main).nextStartedActivity
        // The policy opens as a VIEW intent for the page address, handing it to another app.
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://appvendor.example/fetan_g_pp.php", view.dataString)
    }

    @Test
    fun theStorefrontShowsTheSectionsTheServerComputes() {
        val front = storefront(launch())
        // Both the cars section and the store carousel must be filled before the colour and
        // section checks run.
        waitUntil { names(rows(front.carsSection)).isNotEmpty() && rows(front.storeGroup.adapter).isNotEmpty() }
        // a header with no colour of its own keeps the layout's colours on a row view that "New items" had
        val plain = rows(front.adapter).filterIsInstance<ActionRowItem>().filter { it.textColorRes == null && it.titleResId != null }.map { app.getString(it.titleResId!!) }
        val rv = front.view!!.findViewById<RecyclerView>(R.id.store_rv)
        // Thirty steps down and thirty back make RecyclerView rebind recycled row views. A title
        // bound into a view that earlier showed the new-items header is then caught if it kept
        // that colour.
        for (dy in List(30) { 300 } + List(30) { -300 }) {
            rv.scrollBy(0, dy)
            ShadowLooper.idleMainLooper()
            texts(rv).filter { it.id == R.id.title && it.text.toString() in plain }.forEach { assertNotEquals(it.text.toString(), app.getColor(R.color.storefront_new_items_text), it.currentTextColor) }
        }
        assertEquals(listOf("Toyota Corolla 2015"), names(rows(front.carsSection)))
        assertEquals(listOf("Two-bedroom apartment in Bole"), names(rows(front.propertySection)))
        assertEquals(setOf("Yirgacheffe coffee beans 1kg", "Berbere spice 500g"), names(rows(front.foodsSection)).toSet())
        // The main section holds eight products.
        assertEquals(8, names(rows(front.mainItemSection)).size)
        assertEquals(setOf("Fetan Motors & Homes", "Bole Electronics"), rows(front.storeGroup.adapter).map { (it as StoreItem).store.name }.toSet())
        // The category carousel counts as loaded at 18 categories.
        waitUntil { rows(front.categoryGroup.adapter).size == 18 }
        // several categories stand side by side
        assertTrue(tiles(front, front.categoryGroup.adapter).size >= 3)
        // a new item's name is readable on its tile
        waitUntil { names(rows(front.newItemsGroup.adapter)).isNotEmpty() }
        val tile = tiles(front, front.newItemsGroup.adapter).first() as MaterialCardView
        // A ratio of 4.5 to 1 is the WCAG minimum for normal text. calculateContrast requires an
        // opaque background colour.
        assertTrue(ColorUtils.calculateContrast(tile.findViewById<TextView>(R.id.text).currentTextColor, tile.cardBackgroundColor.defaultColor) >= 4.5)
        // a guest is asked to sign in where the items of the city would be
        assertTrue(rows(front.inCityGroup.adapter).single() is BinderItem)
        // The storefront's data is also written to sfd.json in the app's files folder.
        assertTrue(File(app.filesDir, "sfd.json").exists())
    }

    /** Back from another tab, the storefront shows each of its sections once. */
    @Test
    fun backFromAnotherTabTheStorefrontShowsEachSectionOnce() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        // Signing in happens before launch, so the storefront starts with a user.
        waitUntil { AuthManager.instance.user != null }
        val main = launch()
        val front = storefront(main)
        waitUntil { names(rows(front.carsSection)).isNotEmpty() }
        // The header count before leaving is the reference for the check after coming back.
        val headers = rows(front.adapter).filterIsInstance<ActionRowItem>().size
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_favorite
        // Switching tabs destroys the storefront's view but not the fragment, and this wait
        // confirms the view is gone.
        waitUntil { front.view == null }
        main.onBackPressed()
        waitUntil { front.view?.findViewById<View>(R.id.store_rv) != null && names(rows(front.carsSection)).isNotEmpty() }
        // Back returns to the same fragment instance.
        assertSame(front, storefront(main))
        // Rebuilding that fragment's view must not add a second copy of any header to its adapter.
        assertEquals(headers, rows(front.adapter).filterIsInstance<ActionRowItem>().size)
    }

    @Test
    fun pickingAPlaceShowsItsItems() {
        val front = storefront(launch())
        // The place tree must hold all three levels before the picker is opened.
        waitForPlaces("Oromia", "East Shewa", "Adama")
        waitUntil { names(rows(front.carsSection)).isNotEmpty() }
        val rv = front.view!!.findViewById<RecyclerView>(R.id.store_rv)
        // The city header's text opens the place picker.
        texts(rv).first { it.text == app.getString(R.string.city) }.performClick()
        tapInDialog("Oromia")
        tapInDialog("East Shewa")
        tapInDialog("Adama")
        // Region, zone and city are chosen in turn, each tap opening the next level's list, and OK
        // confirms the choice.
        tapInDialog(app.getString(R.string.common_action_ok))
        waitUntil { names(rows(front.inCityGroup.adapter)).isNotEmpty() }
        // The items of Adama are the car and the apartment.
        assertEquals(setOf("Toyota Corolla 2015", "Two-bedroom apartment in Bole"), names(rows(front.inCityGroup.adapter)).toSet())
        assertEquals("Adama", front.selectedPlace.name)
    }

    /** The city row: a signed-in user's address city and the server's items of that city. */
    @Test
    fun aSignedInUsersCityHeadsTheStorefrontWithItsItems() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.addresses.isNotEmpty() }
        val front = storefront(launch())
        // The user's address city has six items.
        waitUntil { names(rows(front.inCityGroup.adapter)).size == 6 }
        assertTrue(names(rows(front.inCityGroup.adapter)).contains("Samsung Galaxy A14"))
        // Exactly one header has a title click listener, and its title is the city from the user's
        // address.
        assertEquals("Bole Atlas", rows(front.adapter).filterIsInstance<ActionRowItem>().single { it.titleClickListener != null }.title)
    }

    /** A place where nothing is sold offers to open a shop instead. */
    @Test
    fun aPlaceWithoutItemsOffersToOpenAShop() {
        val front = storefront(launch())
        waitForPlaces("Amhara")
        texts(front.view!!.findViewById<RecyclerView>(R.id.store_rv)).first { it.text == app.getString(R.string.city) }.performClick()
        tapInDialog("Amhara")
        tapInDialog(app.getString(R.string.common_action_ok))
        // With nothing sold at the place, the city group holds only a single BinderItem.
        waitUntil { rows(front.inCityGroup.adapter).singleOrNull() is BinderItem && front.selectedPlace.name == "Amhara" }
        // The list is laid out whole, so the open-shop button is found even when it sits below the
        // screen.
        waitUntil { texts(wholeList(front)).any { it.id == R.id.openNewShopBtn } }
    }
}
