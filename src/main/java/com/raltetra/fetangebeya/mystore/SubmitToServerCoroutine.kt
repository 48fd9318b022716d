/*
 * Submits a new item and its media to the server from a coroutine. It creates the item unless one
 * is already supplied, uploads each pending item image, creates each variant and uploads that
 * variant's image, and finally patches the item with disabled set to false. Each network step is
 * wrapped by a progress overlay that helper coroutine classes show and hide on the main thread.
 * The caller's variants and variantUris lists are shrunk here as variants are created, so the
 * error handler receives only what is still pending plus any item already created.
 */
package com.raltetra.fetangebeya.mystore

import android.net.Uri
import android.view.View
import android.widget.TextView
import app.network.ApiClient
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.create.NewItem
import com.raltetra.fetanuser.model.create.NewVariant
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitToServerCoroutine(
    private val activity: NewPostActivity,
    private val item: NewItem?,
    private val newItem: NewItem,
    private val uris: MutableList<Uri>,
    private val variants: MutableList<NewVariant>,
    private val variantUris: MutableList<Uri>
) {
    /**
     * Wraps a view in a Ref.ObjectRef, the holder type the overlay helper coroutines take.
     */
    private fun ref(view: View) = Ref.ObjectRef<View>().apply { element = view }

    suspend fun CoroutineScope.invokeSuspend() {
        // Declared outside the try so the catch block can pass the created item, or null if
        // creation failed, to the error handler.
        val createdItem = Ref.ObjectRef<NewItem>()
        try {
            val progressOverlay = activity.layoutInflater.inflate(R.layout.progress_overlay3, null)
            progressOverlay.findViewById<TextView>(R.id.taskTitle).setText("Submitting item")
            progressOverlay.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
            withContext(Dispatchers.Main) { AddProgressViewCoroutine(this, activity, ref(progressOverlay)) }

            // A supplied item skips creation; if the create call returns null, every upload is
            // skipped but the success dialog still shows.
            val itemToUpload = item ?: ApiClient.api.createNewItem(newItem)
            createdItem.element = itemToUpload
            withContext(Dispatchers.Main) { HideProgressCoroutine(this, ref(progressOverlay)) }

            if (itemToUpload != null) {
                // Loops over a copy because uris itself is handed to RemoveUploadedImageCoroutine
                // on each pass.
                for (uri in ArrayList(uris)) {
                    // A Uri with no path throws here, which lands in the catch block below.
                    val imageFile: File = File(uri.getPath()!!)
                    val ffpf = MultipartBody.Part.createFormData("files", imageFile.name, imageFile.asRequestBody("image/*".toMediaType()))

                    val itemImageProgressOverlay = activity.layoutInflater.inflate(R.layout.progress_overlay3, null)
                    itemImageProgressOverlay.findViewById<TextView>(R.id.taskTitle).setText("Uploading variant id ${imageFile.name}")
                    itemImageProgressOverlay.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
                    withContext(Dispatchers.Main) { AddProgressViewWithItemCoroutine(this, ref(itemImageProgressOverlay), activity, itemToUpload) }
                    ApiClient.api.uploadFile(arrayOf(ffpf), itemToUpload.userId, itemToUpload.id, storeId = itemToUpload.storeId)
                    withContext(Dispatchers.Main) { RemoveUploadedImageCoroutine(this, uri, ref(itemImageProgressOverlay), uris, itemToUpload) }
                }

                val variantsClone: MutableList<NewVariant> = ArrayList(variants)
                // variants and variantUris must stay paired by position. With three variants,
                // creating the first drops both lists to two entries, so index 0 then holds the
                // second variant's image. Fewer URIs than variants throws an
                // IndexOutOfBoundsException.
                for (i in variantsClone.indices) {
                    val variant = variantsClone.get(i)
                    variant.itemId = itemToUpload.id
                    variant.storeId = itemToUpload.storeId
                    variant.userId = itemToUpload.userId
                    // Created variants are dropped from the pending lists, so the current one is always first
                    val uri: Uri = variantUris.get(0)

                    val uploadedVariant = ApiClient.api.createNewVariant(variant)
                    // Both entries are removed right after the variant is created and before its
                    // image uploads. A failed image upload therefore leaves this variant out of
                    // what the error handler gets.
                    variants.removeAt(0)
                    variantUris.removeAt(0)

                    val imageFile: File = File(uri.getPath()!!)
                    val ffpf = MultipartBody.Part.createFormData("files", imageFile.name, imageFile.asRequestBody("image/*".toMediaType()))

                    val variantProgressOverlay = activity.layoutInflater.inflate(R.layout.progress_overlay3, null)
                    variantProgressOverlay.findViewById<TextView>(R.id.taskTitle).setText("Uploading image for ${variant.name}")
                    variantProgressOverlay.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
                    withContext(Dispatchers.Main) { AddProgressViewAgainCoroutine(this, activity, ref(variantProgressOverlay)) }
                    // Unlike the item image upload, this call also passes the variant id, so the
                    // file attaches to the variant.
                    ApiClient.api.uploadFile(arrayOf(ffpf), uploadedVariant.userId, uploadedVariant.itemId, uploadedVariant.id, uploadedVariant.storeId)
                    withContext(Dispatchers.Main) { ResetProgressBarCoroutine(this, ref(variantProgressOverlay)) }
                }

                val patch: JsonObject = JsonObject()
                patch.add("disabled", JsonPrimitive(false))

                // The enabling patch is sent only when the item has an id.
                itemToUpload.id?.let { id ->
                    ApiClient.api.patchItem(id, patch)
                }
            }

            withContext(Dispatchers.Main) { ShowSuccessDialogCoroutine(this, activity) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from creation, an upload or the patch ends here, and the remaining
            // pending lists are handed over for the error dialog.
            withContext(Dispatchers.Main) { ShowUploadErrorCoroutine(this, activity, e, createdItem, newItem, uris, variants, variantUris) }
        }
    }
}
