package com.raltetra.fetangebeya

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import com.google.firebase.iid.FirebaseInstanceId
import com.raltetra.fetanuser.db.FetanDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The start-up jobs of the app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val app: GebeyaApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun categoriesAndPlacesAreFetchedPublishedAndCachedForTheNextStart() {
        app.initialize()
        waitUntil { app.categories.value.orEmpty().any { !it.children.isNullOrEmpty() } }
        waitUntil { app.places.value.orEmpty().any { !it.children.isNullOrEmpty() } }
        assertTrue(app.places.value!!.all { it.parentId == 1 })
        val names = app.categories.value!!.map { it.name }.sorted()

        // the next start reads the cached lists into the in-memory database before any refresh
        app.initialized = false
        app.initialize()
        assertEquals(names.size, app.mInMemoryDb.categoryDao().getCategories(0)!!.size)
        waitUntil { app.categories.value.orEmpty().map { it.name }.sorted() == names }
    }

    @Test
    fun signingInLoadsTheUsersStoresAddressesAndWishlists() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.stores.value.orEmpty().isNotEmpty() && app.addresses.isNotEmpty() }
        val user = AuthManager.instance.user!!
        assertTrue(app.stores.value!!.all { it.userId == user.id })
        assertEquals(app.stores.value!!.first(), app.store.value)
        val db = FetanDb.invoke(app)
        waitUntil { db.storeDao().getStores(user.id).isNotEmpty() && db.queryDao().findByItemId(6) != null }
    }

    @Test
    fun theSavedSessionAndThePushTokenReachTheServerAtTheNextStart() {
        var token: String? = null
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { token = it.token }
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { token != null && serverLog().contains("FCM token for user 1: $token") }
        val sent = serverLog().split("FCM token for user 1: $token").size

        app.initialized = false
        app.initialize()
        assertEquals(1, AuthManager.instance.user?.id)
        waitUntil { serverLog().split("FCM token for user 1: $token").size > sent }
    }

    companion object {
        const val PHONE = "+251911000001"
        const val PASSWORD = "secret123"

        fun serverLog(): String = File("target/server.log").readText()

        fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
        }
    }
}
