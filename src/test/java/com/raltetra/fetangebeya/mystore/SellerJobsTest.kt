package com.raltetra.fetangebeya.mystore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.auth.AuthManager
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The seller's jobs: a store opened and edited (the store screen's tabs: SellerStoreTabsJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SellerJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    @Before
    fun signIn() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.stores.value.orEmpty().size >= 2 && app.places.value != null }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun j41_aStoreIsOpenedWithBannerPlaceAndPhoneButNotWithoutAName() {
        // as MyStoreActivity.openNewStore starts it
        val activity = Robolectric.buildActivity(NewStoreActivity::class.java, Intent(app, NewStoreActivity::class.java)).setup().get()

        // the banner: gallery, then the crop screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.pickImageFromGallery).performClick()
        val picked = File(app.cacheDir, "shop.png").apply { outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val cropped = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)

        activity.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals("This cannot be Empty", activity.findViewById<TextInputLayout>(R.id.storeNameTIL).error)

        val name = "Piassa Books ${System.currentTimeMillis()}"
        activity.findViewById<TextInputEditText>(R.id.storeName).setText(name)
        activity.findViewById<TextView>(R.id.editText_carrierNumber).text = "911223344"
        activity.findViewById<TextInputEditText>(R.id.description).setText("Books and stationery in Piassa.")
        activity.findViewById<View>(R.id.pickAddress).performClick()
        val places = latestDialog()
        val selector = places.getCustomView() as PlaceSelector
        for (place in listOf("Addis Ababa", "Arada", "Piassa")) selector.adapter.listener!!.onPlaceClick(selector.adapter.items!!.first { it.name == place })
        places.getActionButton(WhichButton.POSITIVE).performClick()
        activity.findViewById<View>(R.id.saveBtn).performClick()

        waitUntil { Regex("store \\d+ created by user 1").containsMatchIn(serverLog()) && latestDialog() != places }
        val created = runBlocking { ApiClient.api.getUserStore(1) }.first { it.name == name }
        assertEquals(listOf(2, 12, 23), listOf(created.regionId, created.zoneId, created.cityId))
        assertEquals("+251911223344", created.phone)
        assertTrue(created.imageUrl.startsWith("uploads/"))
    }


    @Test
    fun j42_theOwnerEditsTheirStore() {
        // as MyStoreActivity's edit menu starts it, with the current store as JSON
        val store = app.stores.value!!.first { it.id == 1 }
        val intent = Intent(app, NewStoreActivity::class.java).putExtra("extra.current.store.edit", app.gson.toJson(store))
        val activity = Robolectric.buildActivity(NewStoreActivity::class.java, intent).setup().get()
        assertEquals("Fetan Motors & Homes", activity.findViewById<TextInputEditText>(R.id.storeName).text.toString())

        val text = "Cars and property, edited ${System.currentTimeMillis()}"
        activity.findViewById<TextInputEditText>(R.id.description).setText(text)
        activity.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { app.store.value?.description == text }
        assertEquals(text, runBlocking { ApiClient.api.getUserStore(1) }.first { it.id == 1 }.description)
        assertEquals(24, app.store.value!!.cityId)
    }
}
