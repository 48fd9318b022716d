package app.storefront.cityitems

import android.util.Log
import app.fragment.shimmer.Resource
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.StorefrontData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The storefront load as the block its Java caller launches (`launch(IO) { loadStorefront() }`). */
class LoadStorefrontCoroutine(private val viewModel: StoreFrontViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadStorefront()
}

/**
 * Posts the stored copy first when the file exists, then fetches from the api unless that copy is
 * under a minute old.
 */
private suspend fun StoreFrontViewModel.loadStorefront() {
    val file = File(GebeyaApplication.getInstance().filesDir, storefrontFileName)
    var exception: Exception
    if (!file.exists()) {

    }else{
        val text = file.readText()
        val cached = GebeyaApplication.getInstance().gson.fromJson<StorefrontData>(text, storefrontDataType)
        withContext(Dispatchers.Main) {
            storefrontData.postValue(cached)
            stateData.postValue(Resource.Success(null))
        }
        val now = System.currentTimeMillis()
        val modified = file.lastModified()
        val age = now - modified
        // 1_000*60 is 60,000 ms, so a file modified 30,000 ms ago gives true.
        val fresh = age < 1_000*60
        Log.e("SDF", "now :$now fm: $modified now-fm : $age is <1m: $fresh")
        // a cache written less than a minute ago is used without refreshing
        if (age < 1_000*60) {
            return
        }
    }
    withContext(Dispatchers.Main) { stateData.postValue(Resource.Loading) }
    try {

        val data = api.getStoreFrontData()
        withContext(Dispatchers.Main) {
            storefrontData.postValue(data)
            stateData.postValue(Resource.Success(null))
        }

        // Reached only after a successful fetch. If saving fails, the fetched data stays shown
        // and the state stays Success.
        try {
            val text = GebeyaApplication.getInstance().gson.toJson(data, storefrontDataType)
            file.writeText(text)
            return
        } catch (_: Exception) {
            return
        }
    } catch (e: Exception) {
        exception = e
    }
    // on failure fall back to the cached copy, if there is one
    if (file.exists()) {
        val text = file.readText()
        val cached = GebeyaApplication.getInstance()
            .gson
            .fromJson<StorefrontData>(text, storefrontDataType)
        withContext(Dispatchers.Main) { storefrontData.postValue(cached) }
    }

    // Every path reaching here went through a catch block, so exception is assigned.
    withContext(Dispatchers.Main) { stateData.postValue(Resource.Failure(exception)) }



    exception.printStackTrace()
}
