/*
 * Creates a store in order: uploads the image file, copies the returned path into the store, posts
 * the store to the API, and caches the server's reply in the local database. The result reaches
 * the view model's createState as Data or Error.
 */
package app.mystore.viewmodel

import app.network.ApiClient
import com.raltetra.fetangebeya.common.ProgressState
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class CreateStoreCoroutine(
    private val viewModel: StoreViewModel,
    private val file: File,
    private val store: Store
) {
    suspend fun CoroutineScope.run() {
        try {
            val api = ApiClient.api
            val files = api.uploadFiles(files = arrayOf(MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))))
            val uploadedFile = files.firstOrNull()
            // If the upload returns no file, the image URL becomes an empty string and the store
            // is still created.
            store.imageUrl = uploadedFile?.path ?: ""
            val response = ApiClient.api.createStore(store)

            val storeDao = viewModel.database.storeDao()

            // The server's response is cached, not the local store object, so the stored row
            // matches what the server returned.
            storeDao.insert(listOf(response))

            withContext(Dispatchers.Main) {
                viewModel.createState.postValue(ProgressState.Data(null))
            }
        } catch (e: Exception) {
            // Any failure in upload, create or insert lands here, and steps that already succeeded
            // are not undone.
            System.out.print(e)
            withContext(Dispatchers.Main) {
                viewModel.createState
                    .postValue(ProgressState.Error(e))
            }
        }
    }
}
