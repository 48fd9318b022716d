/*
 * Edits the images of one item. The item arrives as JSON, is shown at once, and is fetched again
 * in the background by id. Taps change three collections kept only in this activity: uploads
 * marked for removal, new cropped images, and one cropped image per variant id. reloadItem redraws
 * both containers from the item plus these collections after every change. Picking goes through a
 * chooser, then UCrop, and pickingFor records whether the result belongs to a variant or to the
 * item itself.
 */
package com.raltetra.fetangebeya.mystore

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.itemimage.FetchItemCoroutine
import app.itemimage.ItemImageUploadCoroutine
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Uploads
import com.yalantis.ucrop.UCrop
import common.extensions.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Changes an item's images (extra "gebeya.item": the item as JSON): removes uploaded ones, adds new
 * ones and sets a variant's image (tap its row); Save sends it all through ItemImageUploadCoroutine.
 */
class ItemImageUpdate : AppCompatActivity() {
    lateinit var gebeyaItem: GebeyaItem
    /**
     * Maps a variant id to its newly cropped image; a second pick for the same variant replaces
     * the first.
     */
    val variantUris = mutableMapOf<Int, Uri>()
    val newImageUris = mutableListOf<Uri>()
    val deletedUploads = mutableListOf<Uploads>()
    /**
     * Set by save; while it is true, further taps of Save or Retry do nothing.
     */
    var saving = false
    // the variant whose image is being picked; null while picking a new image of the item
    private var pickingFor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_image_update)
        gebeyaItem = GebeyaApplication.getInstance().gson.fromJson(intent.getStringExtra("gebeya.item"), GebeyaItem::class.java)
        title = gebeyaItem.name
        reloadItem()
        findViewById<View>(R.id.addImageBtn).setOnClickListener { pickImage(null) }
        findViewById<View>(R.id.saveBtn).setOnClickListener { save() }
        findViewById<View>(R.id.retryBtn).setOnClickListener { save() }
        // gebeyaItem.id must be set, because !! throws otherwise. The fetch runs on the IO
        // dispatcher, tied to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) { with(FetchItemCoroutine(this@ItemImageUpdate, gebeyaItem.id!!)) { run() } }
    }

    /** Shows the item's uploaded images less the removed ones, the new ones, and its variants. */
    fun reloadItem() {
        val images = findViewById<LinearLayout>(R.id.images_container)
        images.removeAllViews()
        // Images that carry a variantId belong to variants and appear in the variant rows instead.
        for (upload in gebeyaItem.images.orEmpty().filter { it.variantId == null && it !in deletedUploads }) {
            addThumb(images, upload.getFullPath()).setOnClickListener { deletedUploads.add(upload); reloadItem() }
        }
        for (uri in newImageUris.toList()) {
            addThumb(images, uri.toString()).setOnClickListener { newImageUris.remove(uri); reloadItem() }
        }
        val variants = findViewById<LinearLayout>(R.id.variants_container)
        variants.removeAllViews()
        for (variant in gebeyaItem.variants.orEmpty()) {
            val row = layoutInflater.inflate(R.layout.item_variant, variants, false)
            row.findViewById<TextView>(R.id.name).text = variant.name
            row.findViewById<TextView>(R.id.priceTV).text = variant.price.toString()
            // A picked image wins over the stored one. A stored path such as "a.jpg" becomes
            // ApiClient.baseUrl + "/a.jpg", and with neither, null is passed to loadImage.
            val image = variantUris[variant.id]?.toString() ?: variant.imageUrl?.let { ApiClient.baseUrl + "/" + it }
            row.findViewById<ImageView>(R.id.imageView).loadImage(image)
            row.setOnClickListener { pickImage(variant.id) }
            variants.addView(row)
        }
    }

    // adds an image_thumb showing url; returns its remove button
    private fun addThumb(container: LinearLayout, url: String): ImageButton {
        val view = layoutInflater.inflate(R.layout.image_thumb, container, false)
        view.findViewById<ImageView>(R.id.imageIV).loadImage(url)
        container.addView(view)
        return view.findViewById(R.id.removeImage)
    }

    private fun pickImage(variantId: Int?) {
        pickingFor = variantId
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 435)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser or crop changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 435) {
            val dir = File(filesDir, "img").apply { mkdirs() }
            // The crop is saved as a JPEG at quality 75, at most 1420 pixels on each side, in
            // filesDir/img. The file name is made unique by the current time in milliseconds.
            val options = UCrop.Options().apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setCompressionQuality(75)
                withMaxResultSize(1420, 1420)
            }
            // If the chooser returned no uri, the method returns before cropping.
            UCrop.of(data?.data ?: return, Uri.fromFile(File(dir, "item_image_${System.currentTimeMillis()}.jpg")))
                    .withOptions(options).start(this)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            val uri = data?.let { UCrop.getOutput(it) } ?: return
            // The assignment lambda yields Unit, which is non-null, so the elvis runs only when
            // pickingFor is null. In that case the image is added to the item's new images.
            pickingFor?.let { variantUris[it] = uri } ?: newImageUris.add(uri)
            reloadItem()
        }
    }

    fun save() {
        val user = AuthManager.instance.user
        // Nothing is sent while a save is already running or when no user is signed in.
        if (saving || user == null) return
        saving = true
        findViewById<View>(R.id.progressView).visibility = View.VISIBLE
        // Cleared so that each attempt, including a retry, starts with an empty progress list.
        findViewById<LinearLayout>(R.id.progressContainer).removeAllViews()
        lifecycleScope.launch(Dispatchers.IO) {
            ItemImageUploadCoroutine(this@ItemImageUpdate, user, gebeyaItem.id!!, gebeyaItem.storeId).upload()
        }
    }
}
