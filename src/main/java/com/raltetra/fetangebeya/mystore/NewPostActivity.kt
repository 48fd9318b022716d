/*
 * Lets a seller compose a new item post: pick the store, category, photos, variants and details,
 * then check the form and start the upload. The selected store comes from the app-wide
 * GebeyaApplication state, or from the store picker when none is set. Photos go through two
 * activity results: the gallery pick (code 435) is sent to UCrop, and the crop result either joins
 * imageUris or becomes the single pending preview, depending on singleImageMode. validateAndSubmit
 * builds a NewItem from the fields and the selected store and hands it, with the shared image and
 * variant lists, to submitNewItem.
 */
package com.raltetra.fetangebeya.mystore

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Store
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewVariant
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.raltetra.fetangebeya.views.SpecsView
import com.yalantis.ucrop.UCrop
import common.extensions.loadImage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import app.itemimage.CategorySelectAction
import app.itemimage.RemoveImageClickListener
import app.fragment.shimmer.RetryViewHelper
import app.ui.selector.CategorySelector

import java.io.File

class NewPostActivity : AppCompatActivity() {
    /**
     * Set by submitNewItem; while true, onBackPressed does nothing.
     */
    var uploading = false

    @JvmField var category: Category? = null
    /**
     * Optional; when null, the new item's subCategoryId falls back to category's id.
     */
    @JvmField var subCategory: Category? = null

    /**
     * refreshImagePreview does nothing while this is null.
     */
    @JvmField var rootView: View? = null

    /**
     * When singleImageMode is true, a finished crop is stored here instead of being added to
     * imageUris.
     */
    @JvmField var pendingImageUri: Uri? = null
    var singleImageMode = false

    /**
     * Cropped image file URIs in the order they were added; validateAndSubmit requires at least
     * one, and the same list is shared with each thumbnail's RemoveImageClickListener.
     */
    val imageUris = mutableListOf<Uri>()
    /**
     * Parallel to variantImageUris by index; refreshVariants shows an image for variant i only if
     * variantImageUris has an entry at i.
     */
    @JvmField val variants = mutableListOf<NewVariant>()
    @JvmField val variantImageUris = mutableListOf<Uri>()

    /**
     * Supplies the new item's store, user, city, country, zone and region ids, and the fallback
     * phone.
     */
    var selectedStore: Store? = null
    var gebeyaItem: GebeyaItem = GebeyaItem()
    @JvmField var dialog: MaterialDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.promote)

        if (GebeyaApplication.getInstance().store.value == null) {
            // if there is no store selected but there are other stores, show store picker
            // Else: show dialog that you need to create store
            if (GebeyaApplication.getInstance().stores.value.isNullOrEmpty()) showNoStoreDialog(true)
            else sendPostDelayedStorePicker()
        } else {
            selectedStore = GebeyaApplication.getInstance().store.value
        }

        // Falls back to placeholder text when no store is selected yet, such as while the delayed
        // picker is pending.
        findViewById<Button>(R.id.selectStoreBtn).text = selectedStore?.name ?: "Selecte store"
        findViewById<View>(R.id.selectStoreBtn).setOnClickListener { showStorePicker() }
        findViewById<View>(R.id.addImageBtn).setOnClickListener { pickFromGallery() }
        findViewById<View>(R.id.submit).setOnClickListener { validateAndSubmit() }
        findViewById<View>(R.id.selectCategory).setOnClickListener { showCategoryPicker() }
        findViewById<View>(R.id.addvariant).setOnClickListener(ActionClickListener(4, this))
        val phoneCcp = findViewById<CountryCodePicker>(R.id.phone_ccp)
        // Binds the number field to the picker, so fullNumber and isValidFullNumber reflect what
        // the user types; validateAndSubmit relies on both.
        phoneCcp.registerCarrierNumberEditText(findViewById(R.id.editText_carrierNumber))
        // Prefills the store's phone; when no store is selected this passes null.
        phoneCcp.fullNumber = selectedStore?.phone
        //need this to enable scrolling edittext
        findViewById<View>(R.id.description).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Only the gesture's final ACTION_UP hands scrolling back to the parent; until then
            // the parent cannot steal the drag.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch unconsumed, so the EditText still scrolls and
            // places the cursor itself.
            false
        }
    }

    private fun sendPostDelayedStorePicker() {
        // postDelayed runs the picker on the UI thread 500 ms later, after onCreate has returned.
        findViewById<View>(R.id.addImageBtn).postDelayed({ showStorePicker() }, 500)
    }

    // createdItem: the item a failed attempt already created, so a retry does not create it again
    fun submitNewItem(item: NewItem, imageUris: MutableList<Uri>, variants: MutableList<NewVariant>,
                      variantUris: MutableList<Uri>, createdItem: NewItem? = null) {
        // Blocks back navigation for the rest of the upload.
        uploading = true
        findViewById<View>(R.id.progressView).visibility = View.VISIBLE
        // Clears any views left in progressContainer before the new attempt starts.
        findViewById<LinearLayout>(R.id.progressContainer).removeAllViews()
        // GlobalScope is not tied to this activity's lifecycle, so leaving or destroying the
        // screen does not cancel this coroutine; it receives the activity and the lists by
        // reference.
        GlobalScope.launch {
            with(SubmitToServerCoroutine(this@NewPostActivity, createdItem, item, imageUris, variants, variantUris)) {
                invokeSuspend()
            }
        }
    }

    fun showCategoryPicker() {
        val categorySelector = CategorySelector(this).apply { forceSubCategorySelection = false }
        // If the app-wide category cache has no value yet, the selector gets no root categories.
        GebeyaApplication.getInstance().categories.value?.let { categorySelector.setRootCategories(it) }
        MaterialDialog(this).show {
            title(R.string.category)
            customView(view = categorySelector)
            // The OK button hands the dialog's selector to CategorySelectAction.
            positiveButton(R.string.ok, null, CategorySelectAction(
                    this@NewPostActivity, categorySelector
            ))
        }
    }

    /**
     * EasyPermissions matches this 423 with the request code passed to requestPermissions below.
     */
    @AfterPermissionGranted(423)
    fun pickFromGallery(singleImageMode: Boolean = false) {
        // The add-image button calls this with the default false, so its picks go to imageUris.
        this.singleImageMode = singleImageMode
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", ""))
            // Request code 435 is handled in onActivityResult, which sends the picked image to
            // UCrop.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 435)
        } else {
            EasyPermissions.requestPermissions(this,
                    "We need permission to read external storage in order to pick image", 423, *perms)
        }
    }

    private fun validateAndSubmit() {
        val itemName = findViewById<EditText>(R.id.itemName)
        val youtube = findViewById<EditText>(R.id.youtube)
        val description = findViewById<EditText>(R.id.description)
        val quantity = findViewById<EditText>(R.id.quantity)
        val price = findViewById<EditText>(R.id.price)
        val submit = findViewById<View>(R.id.submit)
        val phoneField = findViewById<CountryCodePicker>(R.id.phone_ccp)
        // Every check runs even after one fails, so all field errors and snackbars show at once;
        // only then does the method return early.
        var errors = false
        if ((itemName.text?.length ?: 0) < 2) {
            errors = true
            findViewById<TextInputLayout>(R.id.itemNameTIL).error = "At least 2 characters needed"
        }

        if (imageUris.size == 0) {
            errors = true
            Snackbar.make(submit, R.string.add_image_first, Snackbar.LENGTH_LONG).show()
        }

        // The link is optional; only non-blank text has to match the YouTube pattern.
        if (!youtube.text.toString().isBlank()) {
            if (!RetryViewHelper.youtubeRegex.matches(youtube.text.toString())) {
                errors = true
                findViewById<TextInputLayout>(R.id.youtubeTIL).error = "Invalid url...only youtube supported"
            }
        }
        if (category == null) {
            errors = true
            Snackbar.make(submit, "Please select category", Snackbar.LENGTH_LONG).show()
        }
        if ((description.text?.length ?: 0) < 10) {
            errors = true
            findViewById<TextInputLayout>(R.id.descriptionTIL).error = "At least 10 letters required"
        }
        // Both conditions test for empty text, so a typed "0" passes here and is submitted as
        // quantity 0.
        if ((quantity.text?.length ?: 0) < 1 || (quantity.text?.toString() ?: "") == "") {
            errors = true
            findViewById<TextInputLayout>(R.id.quantityTIL).error = "Quantity must not be empty or 0"
        }
        // Empty or zero-valued text fails: "0.00" parses to 0.0 and is rejected, and unparseable
        // text also becomes 0.0.
        if ((price.text?.length ?: 0) < 1 || (price.text?.toString()?.toDoubleOrNull() ?: 0.0) == 0.0) {
            errors = true
            findViewById<TextInputLayout>(R.id.priceTIL).error = "Price cannot be 0"
        }

        // A missing store opens the picker as well as blocking submission.
        if (selectedStore == null) {
            showStorePicker()
            errors = true
        }
        if (errors) return

        val genderToggleBtn = findViewById<MaterialButtonToggleGroup>(R.id.genderToggleBtn)
        // The !! on category and selectedStore rely on the early return above, which ran when
        // either was null.
        val newItem = NewItem(
                if (genderToggleBtn.checkedButtonId == R.id.menGender) "men"
                else if (genderToggleBtn.checkedButtonId == R.id.womenGender) "women" else null,
                description.text.toString().replace("\n", ""), selectedStore!!.cityId,
                findViewById<MaterialButtonToggleGroup>(R.id.conditionToggleBtn).checkedButtonId == R.id.used, category!!.type,
                selectedStore!!.countryId ?: 1,
                youtube.text?.toString(),
                price.text?.toString()?.toDoubleOrNull() ?: 0.0, zoneId = selectedStore!!.zoneId,
                quantity = quantity.text?.toString()?.toIntOrNull() ?: 0,
                initialQuantity = quantity.text?.toString()?.toIntOrNull() ?: 0,
                subCategoryId = (subCategory ?: category!!).id, storeId = selectedStore!!.id!!,
                userId = selectedStore!!.userId,
                shippingPrice = findViewById<EditText>(R.id.shippingPrice).text?.toString()?.toDoubleOrNull() ?: 0.0,
                regionId = selectedStore!!.regionId,
                name = itemName.text.toString(), categoryId = category!!.id,
                shippingNote = findViewById<EditText>(R.id.shippingNote).text.toString(),
                specs = findViewById<SpecsView>(R.id.specification).getSpecsJson(),
                phone = if (phoneField.isValidFullNumber)
                    phoneField.fullNumberWithPlus else selectedStore?.phone
        )

        // Passes the activity's own lists, so edits to them while the upload runs are seen by the
        // same list objects.
        submitNewItem(newItem, imageUris, variants, variantImageUris)
    }

    /**
     * With alert true, as from onCreate when the user has no stores, cancelling also closes this
     * screen; from showStorePicker it only dismisses the dialog.
     */
    private fun showNoStoreDialog(alert: Boolean) {
        MaterialDialog(this)
                .message(R.string.no_store_message)
                .positiveButton(R.string.ok) {
                    val intent = Intent(this@NewPostActivity, NewStoreActivity::class.java)
                    val options = ActivityOptions.makeSceneTransitionAnimation(this@NewPostActivity)
                    startActivity(intent, options.toBundle())
                }
                .negativeButton(R.string.cancel) { if (alert) finish() }
                .show()
    }

    private fun showStorePicker() {
        // With no stores there is nothing to pick, so the create-store prompt is shown instead.
        if (GebeyaApplication.getInstance().stores.value.isNullOrEmpty()) {
            showNoStoreDialog(false)
            return
        }

        MaterialDialog(this).show {
            title(R.string.select_store)
            // Dialog rows are store names in list order, so the selected index i maps back to the
            // same entry in stores.
            listItems(items = GebeyaApplication.getInstance().stores.value!!.map { it.name },
                    selection = { _, i, _ ->
                selectedStore = GebeyaApplication.getInstance().stores.value!![i]
                GebeyaApplication.getInstance().store.value = selectedStore
                findViewById<Button>(R.id.selectStoreBtn).text = selectedStore?.name ?: "Select store again"
                findViewById<CountryCodePicker>(R.id.phone_ccp).fullNumber = selectedStore?.phone
            })
        }
    }

    override fun onBackPressed() {
        // Back is ignored while an upload runs; otherwise the user must confirm before leaving.
        if (uploading) return
        MaterialDialog(this).message(R.string.really_cancel)
                .positiveButton(R.string.ok, null, {
                    super.onBackPressed()
                }).negativeButton(R.string.cancel).show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                435 -> {
                    // A result with no URI is dropped silently.
                    val imageUri = data?.data ?: return
                    val dir = File(filesDir, "img")
                    // mkdir creates only the last level, which is enough because filesDir already
                    // exists.
                    if (!dir.exists()) dir.mkdir()
                    val options = UCrop.Options().apply {
                        setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        setCompressionQuality(75)
                        withMaxResultSize(1420, 1420)
                    }
                    // Each crop goes to its own file named with the current millisecond time, so
                    // earlier crops are not overwritten.
                    UCrop.of(imageUri, Uri.fromFile(File(dir, "item_image_${System.currentTimeMillis()}.jpg"
                    ))).withOptions(options).start(this)
                }
                else -> if (requestCode == UCrop.REQUEST_CROP) {
                    // Crop results are handled only when the request code is UCrop.REQUEST_CROP;
                    // other codes are ignored.
                    val uri = data?.let { UCrop.getOutput(it) } ?: return

                    if (singleImageMode) {
                        pendingImageUri = uri
                        refreshImagePreview()
                    } else {
                        imageUris.add(uri)
                        // uris is the same list object as imageUris, not a copy.
                        val uris = imageUris
                        with(findViewById<LinearLayout>(R.id.images_container)) {
                            if (this == null) return@with
                            val children = childCount
                            // Existing children are reused for the first childCount URIs, and new
                            // thumbnails are inflated for the rest. For example, with 2 children
                            // and 3 URIs, slots 0 and 1 are reloaded and one view is added.
                            repeat(uris.size) {
                                if (it < children) getChildAt(it).apply {
                                    findViewById<ImageView>(R.id.imageIV).loadImage(uris[it].toString())
                                    visibility = View.VISIBLE
                                }
                                else {
                                    val view = layoutInflater.inflate(R.layout.image_thumb, null)
                                    addView(view)
                                    view.findViewById<ImageView>(R.id.imageIV).loadImage(uris[it].toString())
                                    view.findViewById<ImageButton>(R.id.removeImage)
                                            .setOnClickListener(RemoveImageClickListener(view, uris, it))
                                }
                            }
                            val i = uris.size
                            // Extra children are hidden, not removed. For example, with 3 children
                            // and 2 URIs, child 2 becomes GONE.
                            if (children > i) for (z in i until children)
                                getChildAt(z)?.visibility = View.GONE
                        }
                    }
                    // The flag is left true after every crop; the add-image button's
                    // pickFromGallery() call sets it back to false before the next pick.
                    singleImageMode = true
                }
            }

        }
    }

    /**
     * Shows only the pending single image, replacing whatever images_container held.
     */
    fun refreshImagePreview() {
        val root = rootView ?: return
        root.findViewById<LinearLayout>(R.id.images_container).removeAllViews()
        val uri = pendingImageUri ?: return
        val view = layoutInflater.inflate(R.layout.image_thumb, null)
        root.findViewById<LinearLayout>(R.id.images_container).addView(view)
        view.findViewById<ImageView>(R.id.imageIV).loadImage(uri.toString())
        // Removing the preview clears the pending URI and the container, and sets the mode back to
        // adding images to imageUris.
        view.findViewById<ImageButton>(R.id.removeImage).setOnClickListener {
            singleImageMode = false
            pendingImageUri = null
            root.findViewById<LinearLayout>(R.id.images_container).removeAllViews() }
    }

    /**
     * Rebuilds every row from scratch rather than updating views in place.
     */
    fun refreshVariants() {
        val variantsContainer = findViewById<LinearLayout>(R.id.variants_container)
        variantsContainer.removeAllViews()
        for (i in variants.indices) {
            val variant = variants[i]
            val view = layoutInflater.inflate(R.layout.item_variant, null)
            with(view) {
                findViewById<TextView>(R.id.name).text = variant.name
                if (variantImageUris.size > i)
                    findViewById<ImageView>(R.id.imageView).loadImage(variantImageUris[i].toString())
                findViewById<ImageButton>(R.id.removevariant).visibility = View.VISIBLE
                // The listener captures index i, which stays correct because the list is rebuilt
                // after each removal. For example, removing B at index 1 from [A, B, C] leaves [A,
                // C], and the rebuilt row for C gets index 1.
                findViewById<ImageButton>(R.id.removevariant).setOnClickListener {
                    variants.removeAt(i)
                    // Guarded because variantImageUris can be shorter than variants.
                    if (variantImageUris.size > i) variantImageUris.removeAt(i)
                    refreshVariants()
                }
                findViewById<TextView>(R.id.priceTV).text = variant.price.toString()
                variantsContainer.addView(view)
            }
        }
    }

    companion object {
        private val categoryTypes = listOf("product", "service", "foods", "cars", "property")
        private val categoryNames = listOf("", "", "", "", "")
    }
}
