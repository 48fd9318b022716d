/*
 * Drives the seller's item screens under Robolectric and checks each outcome by reading the item
 * back through ApiClient.api. Every test calls signIn first, because later helpers read app.store
 * and app.categories and expect them to be loaded. Each test builds an activity or fragment, then
 * fills and clicks its fields and MaterialDialog dialogs. Images are picked through pickImage,
 * which answers the gallery request and then the crop request, in that order. Rows and views are
 * found by their shown text, and asynchronous work is awaited with waitUntil conditions.
 */
package com.raltetra.fetangebeya.mystore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.fragment.shimmer.ItemsState
import app.fragment.shimmer.RetryViewHelper
import app.item.edit.MyStoreFragment
import app.list.items.ProductItem
import app.network.ApiClient
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.raltetra.fetangebeya.FetanGebeya
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.views.SpecsView
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewVariant
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The seller's item jobs (44 post an item, 45 manage my items, 46 an item's images), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SellitemsJobsTest {
    /**
     * The one Robolectric application, cast so tests can reach its store, stores, categories and
     * gson.
     */
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    private fun signIn() {
        // initialize runs before login, and the wait below holds each test until a store and at
        // least one category with children are present; the category picker is used only after
        // that.
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { app.store.value != null && app.categories.value.orEmpty().any { !it.children.isNullOrEmpty() } }
        // Granted up front so the image-picking screens see the permission as already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * nanoTime in the name gives each call its own file, so a later pick never overwrites an image
     * an earlier Uri still points at.
     */
    private fun imageFile() = File(app.cacheDir, "pick${System.nanoTime()}.png").apply {
        // Writes a real 40x30 PNG, so anything decoding the picked Uri gets a valid image rather
        // than an empty file.
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The person picks an image in the gallery and the crop screen crops it. */
    private fun pickImage(activity: Activity) {
        // Reading nextStartedActivityForResult removes that request from the shadow's queue, so
        // the gallery request must be taken before the crop request that the result below
        // triggers.
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(imageFile())))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The crop activity is only built and created; whatever result code and intent it has set
        // by then are passed back unchanged to the picking activity.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).create().get())
        shadowOf(activity).receiveResult(crop, cropper.resultCode, cropper.resultIntent)
    }

    /**
     * Always the newest dialog, so call it only after the dialog of interest has opened; anything
     * other than a MaterialDialog fails the cast.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * An id missing under this view fails with a null error rather than being skipped.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals the given
     * text; EditText counts, being a TextView, so typed text also matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> children.firstNotNullOfOrNull { it.withText(text) }
        else -> null
    }

    /** Clicks the row of a list showing text (a category, an option). */
    private fun RecyclerView.clickRow(text: String) {
        // Waits for at least one row, since the list may fill asynchronously.
        waitUntil { (adapter?.itemCount ?: 0) > 0 }
        for (i in 0 until adapter!!.itemCount) {
            // Scrolling each position in first makes its view holder bound, so rows beyond the
            // first screen can be checked.
            scrollToPosition(i)
            waitUntil { findViewHolderForAdapterPosition(i) != null }
            val row = findViewHolderForAdapterPosition(i)!!.itemView
            // Clicks the first matching row and stops; let {} turns the click's Boolean into Unit
            // to fit the return type.
            if (row.withText(text) != null) return row.performClick().let {}
        }
        // Reached only when no row in the whole adapter shows the text.
        error("no row $text")
    }

    /** An item of the signed-in seller's current store, made through the API, with two variants and one image. */
    private fun newItemInMyStore(name: String): GebeyaItem = runBlocking {
        // Needs signIn to have loaded the store, or the !! fails.
        val store = app.store.value!!
        // The variants Small (90, quantity 2) and Large (110, quantity 3) are looked up by these
        // names in the later tests; category 10 is the id the first test expects after picking
        // Shoes.
        val item = ApiClient.api.createNewItem(NewItem(name = name, description = "Made for the test", price = 100.0, quantity = 5,
                type = "product", categoryId = 10, storeId = store.id!!, userId = store.userId,
                variants = mutableListOf(NewVariant(name = "Small", price = 90.0, quantity = 2), NewVariant(name = "Large", price = 110.0, quantity = 3))))
        val file = imageFile()
        // One multipart part under the form field "files", sent for the new item's id in this
        // store.
        ApiClient.api.uploadFile(arrayOf(MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/png".toMediaType()))),
                store.userId, item.id, storeId = store.id)
        // Read again so the returned item carries the server-side images and variants, including
        // the uploaded image's id.
        ApiClient.api.getItem(item.id!!)
    }

    @Test
    fun postingAnItemCreatesItWithItsImagesAndVariantAndThenShowsIt() {
        signIn()
        app.stores.value = null // not loaded yet: the add-post button loads them, then opens the form
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        main.findViewById<View>(R.id.add_new_post).performClick()
        var next: Intent? = null
        // nextStartedActivity also removes the intent from the queue, so it is kept in next as
        // soon as it appears.
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        val post = Robolectric.buildActivity(NewPostActivity::class.java, next).setup().get()
        val root = post.window.decorView
        post.findViewById<View>(R.id.addImageBtn).performClick()
        pickImage(post)
        root.type(R.id.itemName, "Canvas sneakers")
        post.findViewById<View>(R.id.selectCategory).performClick()
        dialog().getCustomView().findViewById<RecyclerView>(R.id.placesRecyclerView).clickRow("Shoes")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("Shoes", post.findViewById<TextView>(R.id.selectCategory).text.toString())
        // a colour picked in the Color spec's dropdown is taken
        val specs = post.findViewById<SpecsView>(R.id.specification)
        // Spec fields carry their name in the tag R.id.tag_field_name; the Color field's dropdown
        // is an AutoCompleteTextView.
        val color = specs.children.first { it.getTag(R.id.tag_field_name) == "Color" }.findViewById<AutoCompleteTextView>(R.id.dropdown_menu)
        color.showDropDown()
        // The popup list is reached through the AutoCompleteTextView's private mPopup field, since
        // the widget offers no public getter for it.
        val options = ReflectionHelpers.getField<ListPopupWindow>(color, "mPopup").listView!!
        // Clicks position 1, which is why the expected value is colorOptions[1].
        options.performItemClick(options.adapter.getView(1, null, options), 1, 1)
        assertEquals(RetryViewHelper.colorOptions[1].toString(), specs.fieldValues["Color"])

        post.findViewById<View>(R.id.addvariant).performClick()
        // The add-variant form's fields are looked up under post.rootView rather than under the
        // window's decor view.
        val variant = post.rootView!!
        variant.type(R.id.variantName, "White 42")
        variant.type(R.id.price, "2500")
        variant.type(R.id.quantity, "4")
        variant.findViewById<View>(R.id.addvariantImageBtn).performClick()
        pickImage(post)
        variant.findViewById<View>(R.id.add_now).performClick()
        assertEquals(1, post.findViewById<LinearLayout>(R.id.variants_container).childCount)

        root.type(R.id.description, "Canvas sneakers, light and washable.")
        root.type(R.id.quantity, "4")
        root.type(R.id.price, "2400")
        // Kept so the wait below can tell when a newer dialog has replaced this one.
        val form = ShadowDialog.getLatestDialog()
        post.findViewById<View>(R.id.submit).performClick()
        // The post counts as done once uploading is false and a different dialog is the latest.
        waitUntil { !post.uploading && ShadowDialog.getLatestDialog() !== form }

        // single fails on zero or on two items with this name.
        val posted = runBlocking { ApiClient.api.getStoreItems(app.store.value!!.id) }.single { it.name == "Canvas sneakers" }
        assertFalse(posted.disabled)
        assertEquals(10, posted.categoryId)
        // Exactly one image without a variantId: the item's own image, kept apart from the
        // variant's image.
        assertEquals(1, posted.images!!.count { it.variantId == null })
        assertNotNull(posted.variants!!.single { it.name == "White 42" }.imageUrl)
        // Confirming the dialog shown after posting finishes the activity.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(post.isFinishing)
    }

    /** Two of three images removed, the first one first, then one more picked: the images left are posted and show. */
    @Test
    fun anImagePickedAfterRemovingOthersShows() {
        signIn()
        // Builds the post form directly, skipping the add-post button and the store loading.
        val post = Robolectric.buildActivity(NewPostActivity::class.java, Intent(app, NewPostActivity::class.java)).setup().get()
        val images = post.findViewById<LinearLayout>(R.id.images_container)
        repeat(3) { post.findViewById<View>(R.id.addImageBtn).performClick(); pickImage(post) }
        // A copy, since imageUris changes as images are removed.
        val picked = post.imageUris.toList()
        for (i in 0..1) images.getChildAt(i).findViewById<View>(R.id.removeImage).performClick()
        // Removing the rows at positions 0 and 1 must leave only the third pick.
        assertEquals(listOf(picked[2]), post.imageUris)
        post.findViewById<View>(R.id.addImageBtn).performClick()
        pickImage(post)
        assertEquals(2, post.imageUris.size)
        // The container is expected to keep three children after one removal and a new pick, with
        // only the last hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), images.children.map { it.visibility }.toList())
    }

    @Test
    fun aPostWithNoNameOrPriceIsNotSent() {
        signIn()
        val post = Robolectric.buildActivity(NewPostActivity::class.java, Intent(app, NewPostActivity::class.java)).setup().get()
        // The count of "created in store" entries is the split size minus one; comparing sizes
        // before and after shows whether a create request was logged.
        val sent = serverLog().split("created in store").size
        post.findViewById<View>(R.id.submit).performClick()
        assertNotNull(post.findViewById<TextInputLayout>(R.id.itemNameTIL).error)
        assertNotNull(post.findViewById<TextInputLayout>(R.id.priceTIL).error)
        // The progress view stays hidden, so no upload was started.
        assertEquals(View.GONE, post.findViewById<View>(R.id.progressView).visibility)
        assertEquals(sent, serverLog().split("created in store").size)
    }

    @Test
    fun aVariantWhosePriceOrQuantityIsNoNumberIsNotAdded() {
        signIn()
        val post = Robolectric.buildActivity(NewPostActivity::class.java, Intent(app, NewPostActivity::class.java)).setup().get()
        post.findViewById<View>(R.id.selectCategory).performClick()
        dialog().getCustomView().findViewById<RecyclerView>(R.id.placesRecyclerView).clickRow("Shoes")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        post.findViewById<View>(R.id.addvariant).performClick()
        val variant = post.rootView!!
        variant.type(R.id.variantName, "White 42")
        variant.findViewById<View>(R.id.addvariantImageBtn).performClick()
        pickImage(post)
        // "." is not a number, so the price field must show an error.
        variant.type(R.id.price, ".")
        variant.type(R.id.quantity, "4")
        variant.findViewById<View>(R.id.add_now).performClick()
        assertNotNull(variant.findViewById<TextInputLayout>(R.id.priceTIL).error)
        variant.type(R.id.price, "2500")
        // 3000000000 is above Int.MAX_VALUE (2147483647), so the quantity must be refused even
        // though it is all digits.
        variant.type(R.id.quantity, "3000000000")
        variant.findViewById<View>(R.id.add_now).performClick()
        assertNotNull(variant.findViewById<TextInputLayout>(R.id.quantityTIL).error)
        // Neither attempt added a variant.
        assertTrue(post.variants.isEmpty())
    }

    @Test
    fun theSellerChangesAVariantsPriceAnItemsNameAndRemovesAnItemFromMyStore() {
        signIn()
        // ten items before it, so that this one is not among the store's top items
        runBlocking { repeat(10) { ApiClient.api.createNewItem(NewItem(name = "Filler $it", description = "", price = 1.0, quantity = 1,
                type = "product", categoryId = 10, storeId = app.store.value!!.id!!, userId = app.store.value!!.userId)) } }
        // nanoTime makes the name unique, so rows of earlier runs never match.
        val item = newItemInMyStore("Test mug ${System.nanoTime()}")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyStoreFragment()
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.itemsRecycler)
        fun row(): View {
            // Waits for the item to be in the adapter; rows that are not ProductItem are skipped
            // by the safe cast.
            waitUntil { (0 until grid.adapter!!.itemCount).any { (fragment.itemAdapter.getItem(it) as? ProductItem)?.item?.id == item.id } }
            // Takes the last matching position, the row below the store's top items.
            val at = (0 until grid.adapter!!.itemCount).last { (fragment.itemAdapter.getItem(it) as? ProductItem)?.item?.id == item.id }
            grid.scrollToPosition(at)
            waitUntil { grid.findViewHolderForAdapterPosition(at) != null }
            return grid.findViewHolderForAdapterPosition(at)!!.itemView
        }
        // A tap on the row opens a list of actions, and the chosen action opens its own input
        // dialog.
        fun openActions(option: String) {
            row().performClick()
            dialog().getRecyclerView().clickRow(option)
        }

        // a price the server refuses ends in a failure, once every variant's request is done
        openActions("Price")
        (dialog().getCustomView() as ViewGroup).getChildAt(1).type(R.id.inputView, ".")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { fragment.getViewModel().uiState.value is ItemsState.Failure }

        openActions("Price")
        val rows = dialog().getCustomView() as ViewGroup
        // One price row per variant, so two here.
        assertEquals(2, rows.childCount)
        // Row 0 is Small; the wait below reads it back as 95.0.
        rows.getChildAt(0).type(R.id.inputView, "95")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { runBlocking { ApiClient.api.getItem(item.id!!) }.variants!!.first { it.name == "Small" }.price == 95.0 }

        // a quantity past the int range is left out, the other one is saved
        openActions("Quantity")
        (dialog().getCustomView() as ViewGroup).run { getChildAt(0).type(R.id.inputView, "7"); getChildAt(1).type(R.id.inputView, "3000000000") }
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { runBlocking { ApiClient.api.getItem(item.id!!) }.variants!!.first { it.name == "Small" }.quantity == 7 }
        // Large keeps the quantity 3 it was created with.
        assertEquals(3, runBlocking { ApiClient.api.getItem(item.id!!) }.variants!!.first { it.name == "Large" }.quantity)

        openActions("Name")
        (dialog().getCustomView() as ViewGroup).type(R.id.inputView, "Renamed mug")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Waits until the item's row shows the new name.
        waitUntil { row().withText("Renamed mug") != null }

        openActions("Remove")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Removing an item leaves it on the server with disabled set.
        waitUntil { runBlocking { ApiClient.api.getItem(item.id!!) }.disabled }
    }

    @Test
    fun theSellerReplacesAnItemsImageAndGivesAVariantAnImage() {
        signIn()
        val item = newItemInMyStore("Test lamp ${System.nanoTime()}")
        // newItemInMyStore uploads exactly one image, so single holds.
        val old = item.images!!.single()
        // The screen gets the item as JSON under the extra "gebeya.item".
        val intent = Intent(app, ItemImageUpdate::class.java).putExtra("gebeya.item", app.gson.toJson(item))
        val update = Robolectric.buildActivity(ItemImageUpdate::class.java, intent).setup().get()
        val images = update.findViewById<LinearLayout>(R.id.images_container)
        // Waits for the item's one existing image to be shown.
        waitUntil { images.childCount == 1 }
        images.getChildAt(0).findViewById<View>(R.id.removeImage).performClick()
        update.findViewById<View>(R.id.addImageBtn).performClick()
        pickImage(update)
        // Taps the variants container's child at position 1; the assertion below expects the Large
        // variant to have an image after the save.
        update.findViewById<LinearLayout>(R.id.variants_container).getChildAt(1).performClick()
        pickImage(update)
        update.findViewById<View>(R.id.saveBtn).performClick()
        // Saving counts as done once saving is false and no deleted uploads are still pending.
        waitUntil { !update.saving && update.deletedUploads.isEmpty() }

        val saved = runBlocking { ApiClient.api.getItem(item.id!!) }
        assertEquals(1, saved.images!!.count { it.variantId == null })
        // The removed image's id must no longer be among the item's images.
        assertTrue(saved.images!!.none { it.id == old.id })
        assertNotNull(saved.variants!!.single { it.name == "Large" }.imageUrl)
        // Confirming the dialog shown after saving finishes the activity.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(update.isFinishing)
    }
}
