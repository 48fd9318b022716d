package app.mystore.viewmodel

import app.fragment.shimmer.RetryViewHelper
import app.fragment.shimmer.Resource
import app.network.ApiClient
import com.raltetra.fetanuser.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class EditStoreLambda(
    private val viewModel: StoreViewModel,
    private val file: File?,
    private val store: Store,
    private val storeId: Int
) {
    suspend fun CoroutineScope.run() {
        try {
            // Without a new file, the store keeps the image URL it already holds.
            if (file != null) {
                val api = ApiClient.api
                val files = api.uploadFiles(files = arrayOf(RetryViewHelper.asFilePart("files", file, "image/*")))
                val uploadedFile = files.firstOrNull()
                // If the upload returns no path, the existing URL is kept rather than cleared.
                uploadedFile?.getPath()?.let { store.setImageUrl(it) }
            }

            val response = ApiClient.api.patchStore(storeId, store)
            val storeDao = viewModel.database.storeDao()
            // The server's response, not the local store, is both cached and posted with Success.
            storeDao.insert(listOf(response))

            withContext(Dispatchers.Main) {
                viewModel.updateState.postValue(Resource.Success(response))
            }
        } catch (e: Exception) {
            System.out.print(e)
            withContext(Dispatchers.Main) {
                viewModel.updateState
                    .postValue(Resource.Failure(e))
            }
        }
    }
}
