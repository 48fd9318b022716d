/*
 * Builds a form for creating a new store or editing an existing one, including a banner image,
 * name, phone, description, a place address and a map location. The launching intent decides the
 * mode: handleEditIntent fills the form from a JSON store extra and sets existingStore and
 * hasExistingStore, and saveStore reads those fields to choose between the view model's edit and
 * register calls. The banner flows from a gallery pick into a UCrop crop and ends up in bannerUri.
 * The location comes from GPS updates, map taps or the edited store, and always goes through
 * selectedLatLng and showLocationOnMap. The view model's create and update states drive the
 * loading, error and success dialogs.
 */
package com.raltetra.fetangebeya.mystore

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.lifecycle.Observer
import app.auth.AuthManager
import app.itemimage.EditStoreFinishAction
import app.itemimage.NewStoreFinishAction
import app.mystore.viewmodel.StoreViewModel
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import app.util.loadFromUrl
import app.util.loadLocalImage
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.common.ProgressState
import com.raltetra.fetangebeya.views.FetanMapView
import com.raltetra.fetanuser.model.Place
import com.raltetra.fetanuser.model.Store
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.hbb20.CountryCodePicker
import com.yalantis.ucrop.UCrop
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * The screen is in edit mode only when the intent carries a store with an id; in every other case
 * it creates a new store.
 */
class NewStoreActivity : AppCompatActivity() {
    private val viewModel: StoreViewModel by viewModels()

    /**
     * Store parsed from the edit extra; it may stay set even when it has no id.
     */
    private var existingStore: Store? = null

    /**
     * Set once in handleEditIntent from whether existingStore has an id, and checked together with
     * it in saveStore.
     */
    private var hasExistingStore: Boolean = false

    private var loadingDialog: MaterialDialog? = null
    private var errorDialog: MaterialDialog? = null
    /**
     * Set only by a UCrop result, so it is always a file URI that saveStore can pass to toFile; a
     * crop with no output resets it to null.
     */
    private var bannerUri: Uri? = null

    /**
     * These are public so that the companion's showPlacePicker can write the chosen region, zone
     * and city back into the activity.
     */
    @JvmField var regionPlace: Place? = null
    @JvmField var zonePlace: Place? = null
    @JvmField var cityPlace: Place? = null

    private var googleMap: GoogleMap? = null
    /**
     * Shared by the GPS callback, map taps and the edit intent; whichever writes last is the
     * location that saveStore sends.
     */
    @JvmField var selectedLatLng: LatLng? = null
    private var marker: Marker? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_store)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Each location update replaces the selection and moves the camera to it; updates keep
        // arriving until onPause removes this callback.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result?.let {
                    selectedLatLng = LatLng(it.lastLocation.latitude, it.lastLocation.longitude)
                    showLocationOnMap()
                }
            }
        }

        findViewById<MaterialButton>(R.id.getGPSLocation).setOnClickListener { requestLocation() }
        // Picking from the map only shows the map overlay; the selection itself happens in the map
        // click listener below.
        findViewById<MaterialButton>(R.id.pickFromMap).setOnClickListener {
            findViewById<FrameLayout>(R.id.storeMap).visibility = View.VISIBLE
        }
        // Hiding the overlay and calling showLocationOnMap with its default of true moves the
        // camera to the tapped point.
        findViewById<FloatingActionButton>(R.id.doneMapPicking).setOnClickListener {
            findViewById<FrameLayout>(R.id.storeMap).visibility = View.GONE
            showLocationOnMap()
        }

        findViewById<FetanMapView>(R.id.storeMapLocationView).onCreate(savedInstanceState)
        // googleMap stays null until this callback runs, and showLocationOnMap does nothing on the
        // map before then.
        findViewById<FetanMapView>(R.id.storeMapLocationView).getMapAsync { map ->
            googleMap = map
            // The starting camera is addisPosition at zoom 8.2, animated over 200 ms; the
            // selection does not change.
            val addisPosition = LatLng(9.012533, 38.768862)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(addisPosition, 8.2f), 200, null)
            // A tap passes false so the marker moves but the camera stays where the user is
            // looking.
            map.setOnMapClickListener { latLng ->
                selectedLatLng = latLng
                showLocationOnMap(false)
            }
        }

        findViewById<FloatingActionButton>(R.id.pickImageFromGallery).setOnClickListener {
            pickFromGallery()
        }
        findViewById<MaterialButton>(R.id.pickAddress).setOnClickListener {
            showPlacePicker(this)
        }
        findViewById<MaterialButton>(R.id.saveBtn).setOnClickListener {
            saveStore()
        }
        // Linking the picker to the number field lets saveStore check and read the full number
        // with its country code.
        findViewById<CountryCodePicker>(R.id.phone_ccp)
                .registerCarrierNumberEditText(findViewById<EditText>(R.id.editText_carrierNumber))

        // The create and update observers share loadingDialog and errorDialog, so the first
        // observer to build a dialog sets its title, and the other observer reuses it.
        viewModel.createState.observe(this, Observer {
            val s = when (it) {
                is ProgressState.Loading -> loadingDialog ?: MaterialDialog(this).apply {
                    title(text = "Loading")
                    customView(view = ProgressBar(this@NewStoreActivity))
                    cancelable(false)
                    loadingDialog = this
                }
                is ProgressState.Error -> {
                    loadingDialog?.dismiss()
                    errorDialog ?: MaterialDialog(this).apply {
                        title(text = "Error")
                        message(text = "Failed!")
                        cancelable(true)
                        errorDialog = this
                    }
                }
                else -> {
                    loadingDialog?.dismiss()
                    errorDialog?.dismiss()
                    MaterialDialog(this).apply {
                        icon(R.drawable.ic_info_black_24dp)
                        title(text = getString(R.string.app_name))
                        message(R.string.store_created_successfully)
                        onDismiss { finish() }
                        positiveButton(R.string.cancel, click = NewStoreFinishAction(this@NewStoreActivity))
                    }
                }
            }
            s.show()
        })

        // Matches the create observer, and on success also updates the app-wide copies of the
        // edited store.
        viewModel.updateState.observe(this, Observer {
            val s = when (it) {
                is ProgressState.Loading -> loadingDialog ?: MaterialDialog(this).apply {
                    title(text = "Processing")
                    customView(view = ProgressBar(this@NewStoreActivity))
                    cancelable(false)
                    loadingDialog = this
                }
                is ProgressState.Error -> {
                    loadingDialog?.dismiss()
                    errorDialog ?: MaterialDialog(this).apply {
                        title(text = "Error")
                        message(text = "Failed!")
                        cancelable(true)
                        errorDialog = this
                    }
                }
                else -> {
                    loadingDialog?.dismiss()
                    errorDialog?.dismiss()
                    (it as ProgressState.Data<Store>).data.let { edited ->
                        if (edited != null) {
                            // Replace the edited store in the cached list and the current store
                            val stores = GebeyaApplication.getInstance().stores.value?.toMutableList()
                            if (stores != null) {
                                // The edited store is put back at its old index so the list keeps
                                // its order. A new list is assigned rather than changed in place,
                                // and a store that is not in the list is not added.
                                val i = stores.indexOfFirst { store -> store.id == edited.id }
                                if (i > -1) {
                                    stores.removeAt(i)
                                    stores.add(i, edited)
                                    GebeyaApplication.getInstance().stores.value = stores
                                }
                            }

                            // The current store is replaced only when it has the same id as the
                            // edited one.
                            if (GebeyaApplication.getInstance().store.value?.id == edited.id) {
                                GebeyaApplication.getInstance().store.value = edited
                            }
                        }
                    }
                    MaterialDialog(this).apply {
                        icon(R.drawable.ic_info_black_24dp)
                        title(text = getString(R.string.app_name))
                        message(text = "Shop edited successfully")
                        onDismiss { finish() }
                        positiveButton(R.string.cancel, click = EditStoreFinishAction(this@NewStoreActivity))
                    }
                }
            }
            s.show()
        })


        // This runs after the observers are set up, so the edit mode and the prefilled form are
        // ready before the user can save.
        intent.let { handleEditIntent(it) }

    }

    /**
     * Checks are made in a fixed order and each failure stops at its own message, so only the
     * first problem is shown. For example, an empty name with an invalid phone reports only the
     * name.
     */
    private fun saveStore() {
        // A new store needs a banner; an edit may keep the one it already has.
        if (bannerUri == null && !hasExistingStore) {
            Snackbar.make(findViewById<MaterialButton>(R.id.saveBtn), R.string.store_banner_empty, Snackbar.LENGTH_LONG).show()
            return
        }

        if (findViewById<TextInputEditText>(R.id.storeName).text.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.storeNameTIL).error = "This cannot be Empty"
            return
        }

        if (!findViewById<CountryCodePicker>(R.id.phone_ccp).isValidFullNumber) {
            findViewById<TextInputLayout>(R.id.phoneTIL).error = "Invalid phone number"
            return
        }

        // A null description counts as 0 characters: 9 characters fail and 10 pass.
        if ((findViewById<TextInputEditText>(R.id.description).text?.length ?: 0) < 10) {
            findViewById<TextInputLayout>(R.id.descriptionTIL).error = "This cannot be less than 10 characters"
            return
        }

        // The address is required only for a new store, because in edit mode missing levels fall
        // back to the existing ids.
        if(existingStore?.id == null && !hasExistingStore && (cityPlace == null || zonePlace == null || regionPlace == null)) {
            Snackbar.make(findViewById<MaterialButton>(R.id.saveBtn), R.string.store_address_empty, Snackbar.LENGTH_LONG).show()
            return
        }

        // Only the ids are sent for the place levels; the nested place objects and the id are
        // cleared.
        val store = Store()

        store.id = null
        store.country = null

        store.region = null
        store.zone = null
        store.city = null

        store.name = findViewById<TextInputEditText>(R.id.storeName).text.toString()
        store.phone = findViewById<CountryCodePicker>(R.id.phone_ccp).fullNumberWithPlus
        store.description = findViewById<TextInputEditText>(R.id.description).text.toString()

        if (existingStore != null) {
            // When editing, a level that was not re-picked keeps the existing store's id. This
            // lets a user save without reopening the place picker. The banner stays unless a new
            // one is uploaded.
            store.cityId = cityPlace?.id ?: existingStore!!.cityId
            store.zoneId = zonePlace?.id ?: existingStore!!.zoneId
            store.regionId = regionPlace?.id ?: existingStore!!.regionId
            store.imageUrl = existingStore!!.imageUrl
        } else {
            // These non-null assertions hold because the address check above returns whenever any
            // level is null for a new store.
            store.cityId = cityPlace!!.id
            store.zoneId = zonePlace!!.id
            store.regionId = regionPlace!!.id
        }

        // The coordinates are set only when a location was chosen; otherwise Store's own defaults
        // stay.
        selectedLatLng?.let { selected ->
            store.lat = selected.latitude
            store.lng = selected.longitude
        }


        // Both conditions are needed: an existing store without an id is saved through register.
        if (hasExistingStore && existingStore?.id != null) {
            // A null file here means the banner is not replaced.
            viewModel.edit(bannerUri?.let { it.toFile() }, store, existingStore!!.id!!)
        } else {
            // bannerUri is non-null here, because this branch is reached only without an existing
            // store, and the first check then requires a banner.
            viewModel.register(bannerUri!!.toFile(), store)
        }
    }

    /**
     * Called from onCreate and onNewIntent. An intent without the extra leaves the current fields
     * as they are.
     */
    fun handleEditIntent(intent: Intent) {
        val extra = intent.getStringExtra("extra.current.store.edit")
        if (extra != null) {
            // The extra holds the store as JSON, and Gson reads it through StoreTypeToken.
            val storeModel: Store? = GebeyaApplication.getInstance().gson.fromJson(extra, StoreTypeToken().type)
            existingStore = storeModel
            hasExistingStore = existingStore?.id != null

            if (existingStore?.id != null) {
                // Only the owner of the store may edit it
                val user = AuthManager.getInstance().user
                // The owner check runs only when a user is signed in. On a mismatch the dialog
                // cannot be cancelled, both of its exits finish the activity, and the form is not
                // filled.
                if (user != null && (existingStore == null || existingStore!!.userId != user.id)) {
                    val dialog = MaterialDialog(this).apply {
                        title(text = "Error")
                        message(text = "This is not your store so you cannot edit!! closing now")
                        positiveButton(R.string.ok) {
                            finish()
                        }
                        cancelable(false)
                        onDismiss {
                            finish()
                        }
                    }
                    dialog.show()
                    return
                }
                findViewById<TextInputEditText>(R.id.storeName).setText(existingStore!!.name)
                // The phone goes through the country code picker so it splits into country code
                // and number.
                findViewById<CountryCodePicker>(R.id.phone_ccp).fullNumber = existingStore!!.phone
                findViewById<TextInputEditText>(R.id.description).setText(existingStore!!.description)

                // Only the city name is shown, while the region and zone ids are kept for
                // saveStore.
                findViewById<TextView>(R.id.currentCityText).text = existingStore!!.city?.name
                // The banner URL is the API base URL, a slash and the store's relative image path.
                StringBuilder().let {
                    it.append(ApiClient.baseUrl)
                            .append("/")
                            .append(existingStore!!.imageUrl)
                }.run {
                    findViewById<ImageView>(R.id.storeBanner).loadFromUrl(this.toString())
                }

                // The map may not be ready yet; in that case only the text is set, and the marker
                // appears on a later call.
                selectedLatLng = LatLng(existingStore!!.lat, existingStore!!.lng)
                showLocationOnMap()
            }
        }
    }

    /**
     * Works from a snapshot of selectedLatLng. The text is set whenever a location exists, but the
     * map is updated only when googleMap is available.
     */
    fun showLocationOnMap(moveLocation : Boolean = true) {
        val latLng = selectedLatLng
        if (latLng != null) {
            findViewById<TextView>(R.id.locationResultTV).text = selectedLatLng.toString()
            if (googleMap != null) {
                // The marker is created once with the store name at that moment; after that, later
                // calls only move it.
                if (marker == null) {
                    val markerOptions = MarkerOptions().apply {
                        title(findViewById<TextInputEditText>(R.id.storeName).text.toString())
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pedometer))
                        position(latLng)
                    }
                    marker = googleMap!!.addMarker(markerOptions)
                }
                marker!!.position = latLng
                // Zoom 8.4 is used here, a little closer than the 8.2 of the first view.
                if (moveLocation) {
                    val cu = CameraUpdateFactory.newLatLngZoom(latLng, 8.4f)
                    googleMap?.animateCamera(cu, 300, null)
                }
            }
        }
    }

    /**
     * Each lifecycle method forwards the same call to the map view.
     */
    override fun onStart() {
        super.onStart()
        findViewById<FetanMapView>(R.id.storeMapLocationView).let {
            it.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<FetanMapView>(R.id.storeMapLocationView).let {
            it.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops GPS updates whenever the activity pauses; they start again only after another tap
        // on the GPS button.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        findViewById<FetanMapView>(R.id.storeMapLocationView).let {
            it.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        findViewById<FetanMapView>(R.id.storeMapLocationView).let {
            it.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<FetanMapView>(R.id.storeMapLocationView).let {
            it.onDestroy()
        }
    }

    /**
     * Gives Gson the Store type for parsing the edit extra.
     */
    class StoreTypeToken : TypeToken<Store>()

    /**
     * A new intent can switch an open screen into editing another store.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleEditIntent(intent)
        }
    }

    /**
     * When storage permission is granted under code 423, EasyPermissions calls this method again,
     * so the picker opens without a second tap.
     */
    @AfterPermissionGranted(423)
    private fun pickFromGallery() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!EasyPermissions.hasPermissions(this@NewStoreActivity, *perms)) {
            EasyPermissions.requestPermissions(this@NewStoreActivity, "We need permission to read external storage in order to pick image", 423, *perms)
            return
        }

        (Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)).let {
            // The chooser is limited to JPEG and PNG; its result comes back with request code 435.
            it.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            val chooser = Intent.createChooser(it, getString(R.string.choose_file_chooser_title))
            startActivityForResult(chooser, 435)
        }
    }

    /** A granted permission runs the method marked with its request code again. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Results other than RESULT_OK are ignored. A cancelled crop therefore keeps the previous
     * banner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 435) {
                data.let {
                    it?.data
                }.run {
                    if (this != null) {
                        // The crop writes to the fixed file filesDir/img/store_banner.jpg, so each
                        // new crop overwrites the last one.
                        val parentDirectory = File(filesDir, "img")
                        if (!parentDirectory.exists()) parentDirectory.mkdir()

                        // Output is JPEG at quality 75, at most 1420 by 1420, cropped to a 3:2
                        // ratio.
                        UCrop.Options().also {
                            it.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                            it.setCompressionQuality(75)
                            it.withMaxResultSize(1420, 1420)
                            it.withAspectRatio(3f, 2f)
                        }.let {
                            UCrop.of(this, Uri.fromFile(File(parentDirectory, "store_banner.jpg")))
                                    .withOptions(it)
                                    .start(this@NewStoreActivity)
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // UCrop's output URI points to the file chosen above, which saveStore later reads
                // with toFile.
                data.let {
                    if (it != null) UCrop.getOutput(it) else null
                }.let {
                    bannerUri = it
                    if (it != null) {
                        // The file path is the same for each crop, so the image is loaded with
                        // noCache set to true.
                        findViewById<ImageView>(R.id.storeBanner).loadLocalImage(it, noCache = true)
                    }
                }
            }
        }
    }


    /**
     * Asks for both coarse and fine location; after a grant under code 732, this method runs again
     * and starts the updates.
     */
    @AfterPermissionGranted(732)
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.current_location_request), 732, *perms)
            return
        }

        // Uses a default LocationRequest with no looper argument. Results go to locationCallback
        // until onPause.
        fusedLocationClient.requestLocationUpdates(LocationRequest(), locationCallback, null)
    }

    /**
     * Kept in the companion and given the activity as a parameter; it writes back through the
     * public place fields.
     */
    companion object {
        @JvmStatic
        fun showPlacePicker(activity: NewStoreActivity) {
            // Nothing is shown when the app has no places loaded.
            GebeyaApplication.getInstance().places.value?.let { all ->
                val selector = PlaceSelector(activity)
                selector.setRootPlaces(all)
                MaterialDialog(activity)
                        .title(R.string.select_address)
                        .customView(view = selector)
                        .positiveButton(R.string.cancel) {
                            // The button copies whatever the selector reports onto the activity,
                            // null levels included, and shows the city name.
                            activity.regionPlace = selector.region
                            activity.zonePlace = selector.zone
                            activity.cityPlace = selector.city
                            activity.findViewById<TextView>(R.id.currentCityText).text = selector.city?.name
                        }
                        .show()
            }

        }

    }
}
