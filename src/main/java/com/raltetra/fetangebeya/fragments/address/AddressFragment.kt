/*
 * Shows the signed-in user's addresses in a grid and edits them through a bottom-sheet form.
 * bindContent wires the list, the floating button and pull-to-refresh. It then starts observing
 * the view model's addresses, loading state and selected address before the first load. The form
 * view and its dialog are created once and kept in rootView and addressDialog, so later opens
 * reuse them. showAddressForm resets city, zone, region and currentLatLng on each open, and the
 * location callback writes into currentLatLng too.
 */
package com.raltetra.fetangebeya.fragments.address

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.address.*
import app.auth.AuthManager
import app.fragment.shimmer.Resource
import app.fragment.shimmer.ShimmerFragment
import app.list.GroupAdapter
import app.list.ItemSection
import app.list.OnItemClickListener
import app.ui.holders.ItemViewHolder
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.views.FetanMapView
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.Place
import pub.devrel.easypermissions.EasyPermissions

/**
 * The signed-in user's addresses (destination addressFragment): a list to edit, delete or make
 * main, and the address form with the place picker, the map pick and the current location. With
 * the argument addNew the form opens at once.
 */
class AddressFragment : ShimmerFragment() {
    /**
     * The list's one group, set as the adapter's only item in bindContent.
     */
    @JvmField var mainItemSection: ItemSection? = null
    @JvmField var loadingDialog: MaterialDialog? = null
    @JvmField var secondaryDialog: MaterialDialog? = null
    @JvmField var errorDialog: MaterialDialog? = null
    @JvmField var addressDialog: MaterialDialog? = null
    /**
     * The form's places. showAddressForm sets all three from the edited address, or to null for a
     * new one.
     */
    @JvmField var city: Place? = null
    @JvmField var zone: Place? = null
    @JvmField var region: Place? = null
    /** The address form, inflated once so its map gets the fragment's lifecycle. */
    @JvmField var rootView: View? = null
    /**
     * Null until getMapAsync delivers the map, which first happens when the form is inflated.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Set from the edited address, null for a new one, and overwritten by every location result.
     */
    @JvmField var currentLatLng: LatLng? = null

    val viewModel by viewModels<AddressViewModel>()
    private val adapter = GroupAdapter<ItemViewHolder>()
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Every result while updates run overwrites currentLatLng and the shown text, not just the
     * first.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result with no last location is ignored and the previous value stays.
            val location = result.lastLocation ?: return
            currentLatLng = LatLng(location.latitude, location.longitude)
            // Before the form is inflated the fix is stored but not shown.
            rootView?.findViewById<TextView>(R.id.locationResultTV)?.text = currentLatLng.toString()
        }
    }

    /**
     * Searches the fragment's current view on each call and returns null when there is no view.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun getContentLayoutRes() = R.layout.fragment_address

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        // One span count feeds both the adapter and the GridLayoutManager, whose spanSizeLookup is
        // the adapter's, so the two agree on row widths.
        val span = resources.getInteger(R.integer.item_column_span)
        adapter.spanCount = span
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, span).also { it.spanSizeLookup = this@AddressFragment.adapter.spanSizeLookup }
            adapter = this@AddressFragment.adapter
        }
        mainItemSection = ItemSection().also { adapter.update(listOf(it)) }
        // a tap on an address offers edit, delete and make main
        adapter.onItemClickListener = OnItemClickListener { item, _ ->
            MaterialDialog(requireContext()).show {
                // A fresh handler for each tap, bound to the tapped item. The chosen action is
                // passed on as the index in address_actions.
                val handler = DialogActionHandler(this@AddressFragment, item)
                listItems(R.array.address_actions, waitForPositiveButton = false) { d, i, text -> handler.invoke(d, i, text) }
            }
        }
        val user = AuthManager.instance.user
        // user may be null here, because unlike load this read does not return early.
        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(AddressActionClick(this, null, user))
        view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener { load() }
        // Tied to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
        // added again when it is rebuilt.
        viewModel.addresses.observe(viewLifecycleOwner, AddressListObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, AddressStateObserver(this))
        viewModel.selectedAddress.observe(viewLifecycleOwner, AddressObserver(this))
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runs after the observers are registered, so they receive the Loading state and the
        // result.
        load()
        if (arguments?.let { AddressFragmentArgs.fromBundle(it).addNew } == true) handleAddressAction(this)
    }

    private fun load() {
        // With no signed-in user nothing loads and the state is left as it was.
        val user = AuthManager.instance.user ?: return
        viewModel.loadingState.value = Resource.Loading
        viewModel.loadAddress(user)
    }

    /** Starts location updates; the first fix fills the form's location. */
    fun requestLocation() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions must be granted. Otherwise both are requested with code 732, no updates
        // start, and this method has to be called again.
        if (!EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.current_location_request), 732, *permissions)
            return
        }
        // Default request settings. A null looper delivers the callbacks on the calling thread's
        // looper.
        fusedLocationClient?.requestLocationUpdates(LocationRequest(), locationCallback, null)
    }

    override fun onPause() {
        super.onPause()
        // Updates stop on pause, and onResume does not restart them.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // The map view only gets lifecycle calls once the form exists. Its onCreate runs at
        // inflation instead.
        rootView?.findViewById<FetanMapView>(R.id.storeMapLocationView)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        rootView?.findViewById<FetanMapView>(R.id.storeMapLocationView)?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView?.findViewById<FetanMapView>(R.id.storeMapLocationView)?.onDestroy()
    }

    companion object {
        /** Opens the form for a new address. */
        @JvmStatic
        fun handleAddressAction(fragment: AddressFragment) = showAddressForm(fragment, null)

        /** The place picker of the form; its OK puts the picked region, zone and city in the form. */
        @JvmStatic
        fun showPlacePicker(fragment: AddressFragment) {
            // Nothing opens until the places are loaded.
            val places = GebeyaApplication.getInstance().places.value ?: return
            val selector = PlaceSelector(fragment.requireContext())
            selector.setRootPlaces(places)
            MaterialDialog(fragment.requireContext()).show {
                title(R.string.my_location)
                customView(view = selector, scrollable = false)
                positiveButton(R.string.ok) { CityTextUpdater(selector, fragment).invoke(it) }
            }
        }

        /** The address form, empty for a new address or filled from [address] to edit it. */
        @JvmStatic
        fun showAddressForm(fragment: AddressFragment, address: Address?) {
            // Without a signed-in user no form opens.
            val user = AuthManager.instance.user ?: return
            // Inflated with no parent and kept, so every open reuses the same view and map.
            val view = fragment.rootView ?: fragment.layoutInflater.inflate(R.layout.layout_get_location, null).also { form ->
                fragment.rootView = form
                form.findViewById<FetanMapView>(R.id.storeMapLocationView).apply {
                    onCreate(null)
                    getMapAsync { fragment.googleMap = it }
                }
            }
            // Every open resets these fields, so values from an earlier edit do not carry into a
            // new address.
            fragment.city = address?.city
            fragment.zone = address?.zone
            fragment.region = address?.region
            fragment.currentLatLng = address?.let { LatLng(it.lat, it.lng) }
            view.findViewById<TextInputEditText>(R.id.addressName).setText(address?.name ?: "Main address")
            view.findViewById<TextInputEditText>(R.id.houseNumber).setText(address?.houseNo)
            view.findViewById<TextInputEditText>(R.id.postalAddress).setText(address?.pobox)
            view.findViewById<TextView>(R.id.currentCityText).text =
                listOfNotNull(fragment.region?.name, fragment.zone?.name, fragment.city?.name).joinToString(" . ")
            view.findViewById<TextView>(R.id.locationResultTV).text = fragment.currentLatLng?.toString() ?: ""
            // Listeners are set again on every open so that they capture the current address and
            // user.
            view.findViewById<MaterialButton>(R.id.pickAddress).setOnClickListener(PickPlaceClick(fragment))
            view.findViewById<MaterialButton>(R.id.getGPSLocation).setOnClickListener(RequestLocationClick(fragment, address, user))
            view.findViewById<MaterialButton>(R.id.pickFromMap).setOnClickListener(ShowMapClick(view))
            view.findViewById<FloatingActionButton>(R.id.doneMapPicking).setOnClickListener(LocationPickedListener(view, fragment, address, user))
            view.findViewById<MaterialButton>(R.id.saveBtn).setOnClickListener(SaveAddressClick(view, fragment, address, user))
            // Built only once around the kept view. A view can have just one parent, so placing it
            // in a second dialog would fail.
            if (fragment.addressDialog == null) {
                fragment.addressDialog = MaterialDialog(fragment.requireContext(), BottomSheet()).apply {
                    title(R.string.address)
                    customView(view = view, scrollable = true)
                }
            }
            fragment.addressDialog!!.show()
        }
    }
}
