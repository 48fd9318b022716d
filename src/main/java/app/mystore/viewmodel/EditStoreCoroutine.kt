/*
 * Updates an existing store by id. It can upload a new image and set its path on the store first.
 * It then patches the store, caches the store the server returns, and reports that store, or any
 * exception, to the view model's updateState.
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

class EditStoreCoroutine(
    private val viewModel: StoreViewModel,
    private val file: File?,
    private val store: Store,
    private val storeId: Int
) {
    suspend fun CoroutineScope.run() {
        try {
            // Without a new file, the image URL already on the store is sent unchanged.
            if (file != null) {
                val api = ApiClient.api
                val files = api.uploadFiles(files = arrayOf(MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))))
                val uploadedFile = files.firstOrNull()
                // Unlike creation, a missing upload result leaves the existing image URL in place
                // instead of clearing it.
                uploadedFile?.path?.let { store.imageUrl = it }
            }

            val response = ApiClient.api.patchStore(storeId, store)
            val storeDao = viewModel.database.storeDao()
            storeDao.insert(listOf(response))

            withContext(Dispatchers.Main) {
                // Unlike creation, Data carries the patched store returned by the server.
                viewModel.updateState.postValue(ProgressState.Data(response))
            }
        } catch (e: Exception) {
            // If the upload succeeded but the patch or insert failed, the uploaded file is not
            // removed.
            System.out.print(e)
            withContext(Dispatchers.Main) {
                viewModel.updateState
                    .postValue(ProgressState.Error(e))
            }
        }
    }
}
