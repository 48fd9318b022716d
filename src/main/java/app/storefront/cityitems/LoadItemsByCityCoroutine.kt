package app.storefront.cityitems

import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class LoadItemsByCityCoroutine (val viewModel : StoreFrontViewModel, val place: Place) {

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
                viewModel.featuredData.value = body
            }
            // save the result
            val json = GebeyaApplication.getInstance().gson.toJson(body, viewModel.mGsonType)
            // The cache is written only after a successful fetch, so it always holds the last good
            // result.
            File(GebeyaApplication.getInstance().filesDir, viewModel.cityFileName).writeText(json)

        } catch (e: Exception) {

            // deserialize the list from json saved on disk
            val jsonCities = File(GebeyaApplication.getInstance().filesDir, viewModel.cityFileName)
            // With no cache file, featuredData keeps its current value and the error is only
            // printed.
            if (jsonCities.exists()) {
                val fileContent = jsonCities.readText()
                val cities =
                    GebeyaApplication.getInstance().gson.fromJson<ArrayList<SalesItem>>(fileContent, viewModel.mGsonType)
                withContext(Dispatchers.Main) {
                    viewModel.featuredData.value = cities
                }
            }
            e.printStackTrace()
        }
    }

}
