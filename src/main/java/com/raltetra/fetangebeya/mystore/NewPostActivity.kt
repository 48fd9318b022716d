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
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Store
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewVariant
import com.google.android.material.snackbar.Snackbar
import com.yalantis.ucrop.UCrop

import kotlinx.android.synthetic.main.activity_post.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import app.itemimage.CategorySelectAction
import app.itemimage.PostStateObserver
import app.itemimage.RemoveImageClickListener
import app.mystore.viewmodel.StoreViewModel
import app.fragment.shimmer.RetryViewHelper
import app.ui.selector.CategorySelector

import java.io.File

class NewPostActivity : AppCompatActivity() {
    var uploading = false

    var category: Category? = null
    var subCategory: Category? = null

    var rootView: View? = null

    var pendingImageUri: Uri? = null
    var singleImageMode = false

    private val viewModel: StoreViewModel by viewModels()

    val imageUris = mutableListOf<Uri>()
    val variants = mutableListOf<NewVariant>()
    val variantImageUris = mutableListOf<Uri>()

    var selectedStore: Store? = null
    var gebeyaItem: GebeyaItem = GebeyaItem()
    var dialog: MaterialDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.promote)

        if (GebeyaApplication.getInstance().store.value == null) {
            // if there is no store selected but there are other stores, show store picker
            // Else: show dialog that you need to create store
            if (GebeyaApplication.getInstance().userStores.value.isNullOrEmpty()) showNoStoreDialog(true)
            else sendPostDelayedStorePicker()
        } else {
            selectedStore = GebeyaApplication.getInstance().store.value
        }

        selectStoreBtn.text = selectedStore?.name ?: "Selecte store"
        selectStoreBtn.setOnClickListener { showStorePicker() }
        addImageBtn.setOnClickListener { pickFromGallery() }
        submit.setOnClickListener { validateAndSubmit() }
        selectCategory.setOnClickListener { showCategoryPicker() }
        addvariant.setOnClickListener {
            pendingImageUri = null
            dialog = MaterialDialog(this).show {
                title(R.string.add_variant)
                customView(R.layout.dialog_new_variant, scrollable = true)
                positiveButton(R.string.ok) {
                    val view = rootView ?: return@positiveButton
                    val name = view.findViewById<EditText>(R.id.variantName).text.toString()
                    val price = view.findViewById<EditText>(R.id.variantPrice).text.toString()
                            .toDoubleOrNull() ?: 0.0
                    variants.add(NewVariant(name = name, price = price))
                    pendingImageUri?.let { variantImageUris.add(it) }
                    refreshVariants()
                }
                negativeButton(R.string.cancel)
            }
            rootView = dialog?.getCustomView()
            rootView?.findViewById<View>(R.id.addVariantImage)?.setOnClickListener { pickFromGallery(true) }
        }
        viewModel.postState.observe(this, PostStateObserver(this))
        phone_ccp.setEditText_registeredCarrierNumber(editText_carrierNumber)
        phone_ccp.setFullNumber(selectedStore?.phone)
        //need this to enable scrolling edittext
        description.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    private fun sendPostDelayedStorePicker() {
        addImageBtn.postDelayed({ showStorePicker() }, 500)
    }

    private fun uploadItem(item: NewItem, variants: List<NewVariant> = listOf(),
                           imageUris: List<Uri>,
                           variantUris: List<Uri>,
                           awaitQuote: NewItem? = null) {
        uploading = true
        progressView.visibility = View.VISIBLE
        progressContainer.removeAllViews()
        GlobalScope.launch {
            awaitQuote?.let {
                viewModel.awaitQuote(
                        it
                )
            }
            viewModel.addVariants(item, variants, imageUris, variantUris)
        }
    }

    private fun showCategoryPicker() {
        val categorySelector = CategorySelector(this).apply { isForceSubCategorySelection = false }
        GebeyaApplication.getInstance().categories.value?.let { categorySelector.setRootPlaces(it) }
        MaterialDialog(this).show {
            title(R.string.category)
            customView(view = categorySelector)
            positiveButton(R.string.ok, null, CategorySelectAction(
                    this@NewPostActivity, categorySelector
            ))
        }
    }

    @AfterPermissionGranted(423)
    private fun pickFromGallery(singleImageMode: Boolean = false) {
        this.singleImageMode = singleImageMode
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", ""))
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 435)
        } else {
            EasyPermissions.requestPermissions(this,
                    "We need permission to read external storage in order to pick image", 423, *perms)
        }
    }

    private fun validateAndSubmit() {
        var errors = false
        if ((itemName.text?.length ?: 0) < 2) {
            errors = true
            itemNameTIL.error = "At least 2 characters needed"
        }

        if (imageUris.size == 0) {
            errors = true
            Snackbar.make(submit, R.string.add_image_first, Snackbar.LENGTH_LONG).show()
        }

        if (!youtube.text.toString().isBlank()) {
            if (!RetryViewHelper.youtubeRegex.matches(youtube.text.toString())) {
                errors = true
                youtubeTIL.error = "Invalid url...only youtube supported"
            }
        }
        if (category == null) {
            errors = true
            Snackbar.make(submit, "Please select category", Snackbar.LENGTH_LONG).show()
        }
        if ((description.text?.length ?: 0) < 10) {
            errors = true
            descriptionTIL.error = "At least 10 letters required"
        }
        if ((quantity.text?.length ?: 0) < 1 || (quantity.text?.toString() ?: "") == "") {
            errors = true
            quantityTIL.error = "Quantity must not be empty or 0"
        }
        if ((price.text?.length ?: 0) < 1 || (price.text?.toString()?.toDoubleOrNull() ?: 0.0) == 0.0) {
            errors = true
            quantityTIL.error = "Price cannot be 0"
        }

        if (selectedStore == null) {
            showStorePicker()
            errors = true
        }
        if (errors) return

        val newItem = NewItem(
                if (genderToggleBtn.checkedButtonId == R.id.menGT) ""
                else if (genderToggleBtn.checkedButtonId == R.id.womenGT) "women" else null,
                description.text.toString().replace("\n", ""), selectedStore!!.cityId,
                conditionToggleBtn.checkedButtonId == R.id.newCondition, category!!.type,
                selectedStore!!.countryId ?: 1,
                youtube.text?.toString(),
                price.text?.toString()?.toDoubleOrNull() ?: 0.0, zone = selectedStore!!.zoneId,
                quantity = quantity.text?.toString()?.toIntOrNull() ?: 0,
                alivequantity = quantity.text?.toString()?.toIntOrNull() ?: 0,
                categoryId = (subCategory ?: category!!).id, storeId = selectedStore!!.id!!,
                userId = selectedStore!!.userId,
                deliveryPrice = shippingPrice.text?.toString()?.toDoubleOrNull() ?: 0.0,
                region = selectedStore!!.regionId,
                name = itemName.text.toString(), category = category!!.id,
                shippingNotes = shippingNote.text.toString(), specs = specification.specsJson,
                phone = if (phone_ccp.f())
                    phone_ccp.fullNumberWithPlus else selectedStore?.phone,
                active = true
        )

        uploadItem(newItem, variants, imageUris, variantImageUris)
    }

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
        if (GebeyaApplication.getInstance().userStores.value.isNullOrEmpty()) {
            showNoStoreDialog(false)
            return
        }

        MaterialDialog(this).show {
            title(R.string.select_store)
            listItems(items = GebeyaApplication.getInstance().userStores.value!!.map { it.name },
                    selection = { _, i, _ ->
                selectedStore = GebeyaApplication.getInstance().userStores.value!![i]
                GebeyaApplication.getInstance().store.value = selectedStore
                selectStoreBtn.text = selectedStore?.name ?: "Select store again"
                phone_ccp.setFullNumber(selectedStore?.phone)
            })
        }
    }

    override fun onBackPressed() {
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
                    val imageUri = data?.data ?: return
                    val dir = File(filesDir, "img")
                    if (!dir.exists()) dir.mkdir()
                    val options = UCrop.Options().apply {
                        setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        setCompressionQuality(75)
                        withMaxResultSize(1420, 1420)
                    }
                    UCrop.of(imageUri, Uri.fromFile(File(dir, "item_image_${System.currentTimeMillis()}.jpg"
                    ))).withOptions(options).start(this)
                }
                else -> if (requestCode == UCrop.REQUEST_CROP) {
                    val uri = data?.let { UCrop.getOutput(it) } ?: return

                    if (singleImageMode) {
                        pendingImageUri = uri
                        refreshImagePreview()
                    } else {
                        imageUris.add(uri)
                        val uris = imageUris
                        with(images_container) {
                            if (this == null) return@with
                            val children = childCount
                            repeat(uris.size) {
                                if (it < children) getChildAt(it).apply {
                                    findViewById<ImageView>(R.id.imageIV).loadFromUri(uris[it],
                                            decodeSample = true)
                                    visibility = View.VISIBLE
                                }
                                else {
                                    val view = layoutInflater.inflate(R.layout.image_thumb, null)
                                    addView(view)
                                    view.findViewById<ImageView>(R.id.imageIV).loadFromUri(uris[it],
                                            decodeSample = true)
                                    view.findViewById<ImageButton>(R.id.removeImage)
                                            .setOnClickListener(RemoveImageClickListener(view, uris, it))
                                }
                            }
                            val i = uris.size
                            if (children > i) for (z in (i - 1) until children)
                                getChildAt(z)?.visibility = View.GONE
                        }
                    }
                    singleImageMode = true
                }
            }

        }
    }

    private fun refreshImagePreview() {
        val root = rootView ?: return
        root.findViewById<LinearLayout>(R.id.images_container).removeAllViews()
        val uri = pendingImageUri ?: return
        val view = layoutInflater.inflate(R.layout.image_thumb, null)
        root.findViewById<LinearLayout>(R.id.images_container).addView(view)
        view.findViewById<ImageView>(R.id.imageIV).loadFromUri(uri, decodeSample = true)
        view.findViewById<ImageButton>(R.id.removeImage).setOnClickListener {
            singleImageMode = false
            pendingImageUri = null
            root.findViewById<LinearLayout>(R.id.images_container).removeAllViews() }
    }

    private fun refreshVariants() {
        variants_container.removeAllViews()
        for (i in variants.indices) {
            val variant = variants[i]
            val view = layoutInflater.inflate(R.layout.item_variant, null)
            with(view) {
                findViewById<TextView>(R.id.name).text = variant.name
                if (variantImageUris.size > i)
                    findViewById<ImageView>(R.id.imageView).loadFromUri(variantImageUris[i], decodeSample = true)
                findViewById<ImageButton>(R.id.removevariant).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.removevariant).setOnClickListener {
                    variants.removeAt(i)
                    if (variantImageUris.size > i) variantImageUris.removeAt(i)
                    refreshVariants()
                }
                findViewById<TextView>(R.id.priceTV).text = variant.price.toString()
                variants_container.addView(view)
            }
        }
    }

    companion object {
        private val categoryTypes = listOf("product", "service", "foods", "cars", "property")
        private val categoryNames = listOf("", "", "", "", "")
    }
}
