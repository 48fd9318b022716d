/*
 * Uploads an item's images to the server and then deletes removed uploads, reporting each step in
 * a progress list on the screen. Variant images go first, each tagged with its variant id, then
 * new images, then every deletion under a single progress row. Each row is inflated here and
 * attached on the main dispatcher; it gets its check mark only once its step returns without
 * throwing. Any exception stops the remaining steps and shows an error dialog whose retry calls
 * update.save(). On both paths update.saving is cleared, and deletedUploads shrinks as each
 * deletion is handled.
 */
package app.itemimage

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.network.ApiClient
import com.afollestad.materialdialogs.MaterialDialog
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.mystore.ItemImageUpdate
import com.raltetra.fetanuser.model.User
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * storeId is passed to every upload unchanged, so a null store id reaches the API as null.
 */
class ItemImageUploadCoroutine(private val update: ItemImageUpdate, private val user: User,private val itemId: Int, private val storeId: Int?) {
    suspend fun upload(){
        try {
            // Each entry becomes its own request with a single part, sent with variantId set to
            // the map key.
            for ((key, value) in update.variantUris){
                val file = File(value.path)
                val filePart = MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))
                // Inflating with a null parent leaves the row detached until addView attaches it
                // on the main dispatcher.
                val progView = update.layoutInflater.inflate(R.layout.progress_layout,null)
                progView.findViewById<TextView>(R.id.taskTitle).text = "Uploading variant id $key"
                progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
                withContext(Dispatchers.Main){
                    update.findViewById<LinearLayout>(R.id.progressContainer).addView(progView)
                }
                ApiClient.api.uploadFile(
                    fileParts = arrayOf(filePart),
                    user.id,
                    variantId = key,
                    itemId = itemId,
                    storeId = storeId
                )
                // Showing the check mark and making the bar determinate marks this row finished; a
                // throwing upload never reaches this, so its row keeps spinning.
                withContext(Dispatchers.Main){
                    progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
                    progView.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
                }
            }
            // New images are sent without a variantId, so they attach to the item rather than a
            // variant.
            for (uri in update.newImageUris) {
                val file = File(uri.path)
                val filePart = MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))
                val progView = update.layoutInflater.inflate(R.layout.progress_layout,null)
                progView.findViewById<TextView>(R.id.taskTitle).text = "Uploading " + file.name
                progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
                withContext(Dispatchers.Main){
                    update.findViewById<LinearLayout>(R.id.progressContainer).addView(progView)
                }
                ApiClient.api.uploadFile(
                    fileParts = arrayOf(filePart),
                    user.id,
                    itemId = itemId,
                    storeId = storeId
                )
                withContext(Dispatchers.Main){
                    progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
                    progView.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
                }
            }
            // A single row covers every deletion, so it is marked done only after the whole loop
            // finishes.
            val progView = update.layoutInflater.inflate(R.layout.progress_layout,null)
            progView.findViewById<TextView>(R.id.taskTitle).text = "Deleting removed images"
            progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).hide()
            withContext(Dispatchers.Main){
                update.findViewById<LinearLayout>(R.id.progressContainer).addView(progView)
            }
            // each handled upload is dropped from the pending list right away
            for (upload in update.deletedUploads.toList()) {
                val uid = upload.id
                // An entry with a null id skips the server call but is still removed; iterating a
                // toList copy allows that removal during the loop, and a retry after a failure
                // only revisits the entries still left.
                if(uid!=null)
                    ApiClient.api.deleteUpload(uid)
                update.deletedUploads.remove(upload)
            }
            withContext(Dispatchers.Main){
                progView.findViewById<FloatingActionButton>(R.id.doneCheckMark).show()
                progView.findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
            }
            // Reached only when every upload and deletion returned without throwing.
            withContext(Dispatchers.Main){
                update.findViewById<MaterialButton>(R.id.retryBtn).visibility = View.GONE
                update.findViewById<ScrollView>(R.id.progressView).visibility = View.GONE
                update.saving = false
                val dialog = MaterialDialog(update)
                dialog.show {
                    title(text = "Upload Success")
                    positiveButton(res = R.string.ok){
                        update.finish()
                    }
                    // Not cancelable, so the dialog closes only through OK, which finishes the
                    // activity.
                    cancelable(false)
                }
            }

        }catch (e: Exception){
            // Work already completed before the failure is not undone; the progress rows stay
            // visible for the retry.
            e.printStackTrace()
            withContext(Dispatchers.Main){
                update.findViewById<MaterialButton>(R.id.retryBtn).visibility = View.VISIBLE
                update.saving = false
                val dialog = MaterialDialog(update)
                dialog.show {
                    title(text = "Upload Error")
                    // Falls back to a fixed text when the exception carries no message.
                    message(text = e.message?:"Unknown Error! probably an internet connection problem")
                    negativeButton(res = R.string.retry){
                        // Retry hands control back to update.save() instead of resuming from the
                        // failed step.
                        update.save()
                    }
                    positiveButton(res = R.string.ok)
                }
            }
        }
    }
}
