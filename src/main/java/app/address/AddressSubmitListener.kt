/*
 * Checks the address form when it is tapped, marking each field that is too short or empty and
 * noting when no city is chosen. If all checks pass, it builds an Address from the typed fields
 * and the city, zone and region the activity holds, then saves it on a background coroutine. On
 * success the saved address joins the application's address list and the dialog closes, both on
 * the main thread.
 */
package app.address

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiClient
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.ItemDetailActivity
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.User
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressSubmitListener(val view: View, val activity: ItemDetailActivity,
    val user: User?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every check runs before returning, so all bad fields show their errors at once rather
        // than only the first one.
        var hasError = false
        // A null text counts as length 0. For example, "A" has length 1, which is below 2, so it
        // gets an error.
        if ((view.findViewById<TextInputEditText>(R.id.addressName).text?.length ?: 0) < 2) {
            view.findViewById<TextInputLayout>(R.id.addressNameTIL).error = "At least 2 characters needed"
            hasError = true
        }
        if ((view.findViewById<TextInputEditText>(R.id.houseNumber).text?.length ?: 0) < 1) {
            view.findViewById<TextInputLayout>(R.id.houseNoTIL).error = "Cannot be empty"
            hasError = true
        }
        if ((view.findViewById<TextInputEditText>(R.id.postalAddress).text?.length ?: 0) < 1) {
            view.findViewById<TextInputLayout>(R.id.postalTIL).error = "Cannot be empty"
            hasError = true
        }
        // The three `!!` reads below depend on this check having passed.
        if (activity.cityPlace == null || activity.zonePlace == null || activity.regionPlace == null) {
            view.findViewById<TextView>(R.id.currentCityText).text = "No city selected"
            hasError = true
        }
        if (hasError) return
        // When lastLatLng is null, the address is saved with lat 11.0 and lng 37.0.
        val address = Address(
            cityId = activity.cityPlace!!.id,
            userId = user!!.id,
            name = view.findViewById<TextInputEditText>(R.id.addressName).text.toString(),
            houseNo = view.findViewById<TextInputEditText>(R.id.houseNumber).text.toString(),
            pobox = view.findViewById<TextInputEditText>(R.id.postalAddress).text.toString(),
            zoneId = activity.zonePlace!!.id,
            regionId = activity.regionPlace!!.id,
            lat = activity.lastLatLng?.latitude ?: 11.0,
            lng = activity.lastLatLng?.longitude ?: 37.0
        )
        // The network call runs off the main thread. The list change and the dismiss must go back
        // to Main because they touch shared app data and views.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val savedAddress = ApiClient.api.newAddress(address)
                // add the address to the application data
                withContext(Dispatchers.Main) {
                    GebeyaApplication.getInstance().addresses.add(savedAddress)
                    activity.addressDialog?.dismiss()
                }
            } catch (e: Exception) {
                // On failure the dialog stays open with the form as typed, and the error is shown,
                // so the user can save again.
                e.printStackTrace()
                // `e.message` can be null, so the text falls back to the exception's toString.
                withContext(Dispatchers.Main) { Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show() }
            }
        }
    }
}
