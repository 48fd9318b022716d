package app.address

import androidx.lifecycle.viewModelScope
import app.fragment.shimmer.Resource
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun AddressViewModel.loadAddress(user: User) = viewModelScope.launch {

    val path = GebeyaApplication.getInstance().filesDir
    // The same file is written on success and read back as the fallback.
    val file = File(path, cacheFileName)

    try {

        // Offset counts the entries skipped, so page 3 with pageSize 20 gives 40.
        val result = api.fetchAddresses(
            user.id,
            size = -1,
            offset = (page.minus(1)).times(pageSize)
        )

        withContext(Dispatchers.Main) {
            addresses.value = result.toMutableList()
            loadingState.value = Resource.Success()
        }

        // cache the loaded list for offline use
        addresses.value?.let {
            // This runs after the Main update, so the cache holds the list just published; a
            // failed write leaves that list and its success state in place.
            runCatching { file.writeText(
                GebeyaApplication.getInstance().gson.toJson(it)
            ) }
        }

    }catch (th: Exception){
        th.printStackTrace()

        // fall back to the cached list, if there is one
        if(file.exists()){
            GebeyaApplication.getInstance().run {
                val list: MutableList<Address> = gson.fromJson(file.readText(), AddressListToken().type)
                withContext(Dispatchers.Main){
                    this@loadAddress.addresses.value = list
                }
            }
        }
        // Failure is reported even when the cached list was shown.
        withContext(Dispatchers.Main) { loadingState.value = Resource.Failure(th) }

    }

}
