/*
 * Checks what GebeyaApplication does at start-up. It fetches and caches categories and places,
 * loads a signed-in user's stores, addresses and wishlists, and sends the saved session's push
 * token again. It also checks that a screen opened directly starts the app. Several tests set
 * initialized back to false and call initialize again, which plays a second start inside the same
 * process. That second start is then compared with what the first one produced.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.auth.AuthManager
import com.google.firebase.iid.FirebaseInstanceId
import com.raltetra.fetanuser.db.FetanDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil

/** The start-up jobs of the app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val app: GebeyaApplication = RuntimeEnvironment.getApplication() as GebeyaApplication

    @Test
    fun categoriesAndPlacesAreFetchedPublishedAndCachedForTheNextStart() {
        app.initialize()
        // A list counts as loaded only once some entry has children, meaning the nested tree has
        // arrived and not just its top level.
        waitUntil { app.categories.value.orEmpty().any { !it.children.isNullOrEmpty() } }
        waitUntil { app.places.value.orEmpty().any { !it.children.isNullOrEmpty() } }
        // Every published place has parentId 1, so the list holds the children of place 1.
        assertTrue(app.places.value!!.all { it.parentId == 1 })
        val names = app.categories.value!!.map { it.name }.sorted()

        // the next start reads the cached lists into the in-memory database before any refresh
        app.initialized = false
        app.initialize()
        // This is read right after initialize returns, without waiting, so the rows must come from
        // the cache rather than from a fresh fetch.
        assertEquals(names.size, app.mInMemoryDb.categoryDao().getCategories(0)!!.size)
        // After the refresh, the published names match the first start exactly, including their
        // count.
        waitUntil { app.categories.value.orEmpty().map { it.name }.sorted() == names }
    }

    @Test
    fun signingInLoadsTheUsersStoresAddressesAndWishlists() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.stores.value.orEmpty().isNotEmpty() && app.addresses.isNotEmpty() }
        val user = AuthManager.instance.user!!
        // Every loaded store belongs to the user, and the first one becomes the current store.
        assertTrue(app.stores.value!!.all { it.userId == user.id })
        assertEquals(app.stores.value!!.first(), app.store.value)
        val db = FetanDb.invoke(app)
        // The Room reads run on Dispatchers.IO inside runBlocking. Both the user's stores and a
        // wishlist entry for item 6 must be stored locally.
        waitUntil { runBlocking(Dispatchers.IO) { db.storeDao().getStores(user.id).isNotEmpty() && db.wishListDao().findByItemId(6) != null } }
    }

    @Test
    fun theSavedSessionAndThePushTokenReachTheServerAtTheNextStart() {
        var token: String? = null
        // The token is taken from the Firebase instance ID, so the log line can be matched
        // exactly.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { token = it.token }
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user != null && token != null && serverLog().contains("FCM token for user 1: $token") }
        // split yields one more piece than there are matches, so this records how often the token
        // has been logged so far.
        val sent = serverLog().split("FCM token for user 1: $token").size

        app.initialized = false
        app.initialize()
        // The user is back straight after initialize, with no new login call.
        assertEquals(1, AuthManager.instance.user?.id)
        // A larger count means the token was sent once more at the second start.
        waitUntil { serverLog().split("FCM token for user 1: $token").size > sent }
    }

    /** A screen the system brings back before the splash has run starts the app itself, so its buttons work. */
    @Test
    fun aScreenOpenedWithoutTheSplashStartsTheApp() {
        // There is no initialize call here, so the activity has to start the app on its own.
        val intent = Intent(app, ItemDetailActivity::class.java).putExtra("extra.gebeya.item.id", 6)
        val page = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        waitUntil { page.item?.id == 6 }
        // a guest who taps buy now is asked to sign in
        page.findViewById<View>(R.id.buyNowBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
