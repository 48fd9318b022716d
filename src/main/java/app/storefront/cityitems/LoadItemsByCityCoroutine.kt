package app.storefront.cityitems

import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Place
import com.raltetra.fetanuser.model.GebeyaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

class LoadItemsByCityCoroutine (val viewModel : StoreFrontViewModel, val place: Place, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Only the filter matching the place type is set; the others stay null, and a type
            // matching none leaves all three null.
            var region : Int? = null
            var zone : Int? = null
            var city : Int? = null

            if (place.type == Place.type_city) {
                city = this.place.id
            }

            if (place.type == Place.type_region) {
                region = this.place.id
            }

            if (place.type == Place.type_zone) {
                zone = this.place.id
            }

            // a limit of -1 requests every matching item
            val body = viewModel.api.searchItems(region = region, zone = zone, city = city, limit = -1)

            withContext(Dispatchers.Main) {
                viewModel.yourCityData.value = body
            }
            // save the result
            val json = GebeyaApplication.getInstance().gson.toJson(body, viewModel.itemListType)
            // The cache is written only after a successful fetch, so it always holds the last good
            // result; a failed write leaves the fetched items shown.
            runCatching { File(GebeyaApplication.getInstance().filesDir, viewModel.cityFileName).writeText(json) }

        } catch (e: Exception) {

            // deserialize the list from json saved on disk
            val cacheFile = File(GebeyaApplication.getInstance().filesDir, viewModel.cityFileName)
            // With no cache file, yourCityData keeps its current value and the error is only
            // printed.
            if (cacheFile.exists()) {
                val fileContent = cacheFile.readText()
                val cachedItems =
                    GebeyaApplication.getInstance().gson.fromJson<ArrayList<GebeyaItem>>(fileContent, viewModel.itemListType)
                withContext(Dispatchers.Main) {
                    viewModel.yourCityData.value = cachedItems
                }
            }
            e.printStackTrace()
        }
    }

}
