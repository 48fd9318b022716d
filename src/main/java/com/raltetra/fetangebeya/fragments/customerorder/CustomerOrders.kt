/*
 * Shows the signed-in user's orders in a four-column grouped list and, when an order row is
 * tapped, fills a reusable bottom-sheet layout with a map, the order's details and its action
 * buttons. bindContent wires the adapter, decorations, the status-filter row and the view-model
 * observers, loads orders for the current user, and inflates mapLayout and requests its map. A tap
 * goes through bindOrderDetails to showOrderDetails, which records selectedOrder, rebinds the
 * views inside mapLayout, shows statusDialog and posts a delayed runnable for the map.
 * showOrderDetails relies on mapLayout, so it only works between bindContent and onDestroyView.
 * The lifecycle overrides at the end pass each callback on to the FetanMapView inside mapLayout
 * while that layout exists.
 */
package com.raltetra.fetangebeya.fragments.customerorder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customerorder.*
import app.list.AdapterItem
import app.list.GroupAdapter
import app.list.ItemSection
import app.list.ListItem
import app.list.OnItemClickListener
import app.util.DensityUtils
import common.extensions.loadImage
import app.list.items.IconRowItem
import app.list.items.ItemGroup
import app.list.items.OrderItem
import app.shop.items.decor.DebugBoundsDecoration
import app.shop.items.decor.DividerDecoration
import app.shop.items.decor.SpanOffsetDecoration
import com.raltetra.fetangebeya.MessagingActivity
import com.raltetra.fetangebeya.R
import app.fragment.shimmer.ShimmerFragment
import com.raltetra.fetangebeya.views.FetanMapView
import app.auth.AuthManager
import app.network.ApiClient
import com.raltetra.fetanuser.model.Order
import app.ui.holders.ItemViewHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton

/**
 * The map is requested with a lambda in bindContent that calls onMapReady directly, so this
 * interface is implemented but not passed to getMapAsync itself.
 */
class CustomerOrders : ShimmerFragment(), OnMapReadyCallback {

    /**
     * Scoped to the fragment, so loaded orders outlive a recreated view; its LiveData is observed
     * afresh in every bindContent.
     */
    val viewModel by viewModels<CustomerOrdersViewModel>()
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in bindContent,
     * which also resets its sections with update.
     */
    private val adapter = GroupAdapter<ItemViewHolder>()
    /**
     * Holds the filter row plus an empty ItemGroup; it is assigned a new section on every
     * bindContent.
     */
    @JvmField var mainItemSection: ItemSection? = null
    /**
     * Assigned in bindContent; its span count and span lookup both come from the adapter.
     */
    private lateinit var groupLayoutManager: GridLayoutManager
    /**
     * Lazy because resources need an attached fragment; the first read happens in bindContent, and
     * only a quarter of it is used there.
     */
    private val itemSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.item_spacing)
    }

    /**
     * Inflated in bindContent and set to null in onDestroyView; the map view and every detail view
     * the sheet shows live inside it.
     */
    private var mapLayout: View? = null
    /**
     * Stays null until the map is ready, and until then showLocationOnMap does nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Built on the first showOrderDetails of a view and dismissed and cleared in onDestroyView so
     * a new view builds its own.
     */
    @JvmField var statusDialog: MaterialDialog? = null
    @JvmField var progressDialog: MaterialDialog? = null
    @JvmField var errorDialog: MaterialDialog? = null
    /**
     * Replaced by a new dialog on each qualifying click of the update button.
     */
    private var pendingDialog: MaterialDialog? = null
    /**
     * Replaced by a new dialog on each qualifying click of the confirm button.
     */
    private var confirmDialog: MaterialDialog? = null

    /**
     * Last order passed to showOrderDetails; onMapReady reads it to pick where to centre the map.
     */
    private var selectedOrder: Order? = null

    /**
     * Does nothing when the order has no store; otherwise the positive button hands the store and
     * this fragment to CallStoreAction.
     */
    fun showConfirmDialog(order: Order) {
        order.store?.let { store ->

            val context = requireContext()
            val dialog = MaterialDialog(context, BottomSheet()).apply {
                title(text = "Confirm")
                message(text = getString(R.string.para_confirm_order, store.name))
                positiveButton(
                    R.string.call_store_positive,
                    click = { CallStoreAction(store, this@CustomerOrders).invoke(it) }
                )
                // 280 dp is converted to pixels for the current screen density before being used
                // as the peek height.
                setPeekHeight(DensityUtils.dpToPx(280f, requireContext()))
                negativeButton(res = R.string.cancel)
            }
            dialog.show()
        }
    }

    /**
     * Does nothing for an order without a store; otherwise the store's userId goes to
     * MessagingActivity under the "extra_user_id" extra.
     */
    fun openChat(order: Order) {
        order.store?.let {
            val receiverId = it.userId
            val intent = Intent(requireContext(), MessagingActivity::class.java)
            intent.putExtra("extra_user_id", receiverId)
            startActivity(intent)

        }
    }

    /**
     * Only OrderItem rows open the sheet; any other clicked row, such as the filter row, is
     * ignored.
     */
    private fun bindOrderDetails(item: ListItem<AdapterItem>) {
        if (item is OrderItem) showOrderDetails(item.order)
    }

    fun showOrderDetails(order: Order) {
        run {
            this.selectedOrder = order
            // Throws if called before bindContent or after onDestroyView, because mapLayout is
            // null then.
            mapLayout!!.let { view ->
                view.findViewById<LinearLayout>(R.id.itemSummary).setOnClickListener(CustomerOrderClickListener(0, this, order))
                // When the order has no item, the name and image views keep whatever an earlier
                // order left in them.
                order.item?.let { gebeyaItem ->
                    view.findViewById<TextView>(R.id.text).text = gebeyaItem.name
                    Log.e("TAG", gebeyaItem.toString())
                    // imageUrl may hold several comma-separated entries; only the first is used,
                    // e.g. "a.jpg,b.jpg" loads baseUrl + "/a.jpg".
                    gebeyaItem.imageUrl?.split(",")?.firstOrNull()?.let { imageUrl ->
                        view.findViewById<ImageView>(R.id.itemImage).loadImage(
                            "${ApiClient.baseUrl}/${imageUrl}"
                        )
                    }
                }
                view.findViewById<MaterialButton>(R.id.callSeller)
                    .setOnClickListener {
                        showConfirmDialog(order)
                    }

                view.findViewById<MaterialButton>(R.id.chat_with_seller)
                    .setOnClickListener {
                        openChat(order)
                    }
                // The subtotal's toString, a space and a fixed suffix string form the price text.
                view.findViewById<TextView>(R.id.price_tv).text =
                    "${order.subTotalOrder.toString()} ".plus("ብር")
                // The quantity label resource, a colon and the count, e.g. a quantity of 3 gives
                // "<label>:3".
                view.findViewById<TextView>(R.id.quantity).text =
                    "${getString(R.string.quantity)}:${order.quantity}"

                // Keeps the first 10 characters; a createdAt shorter than 10 characters makes
                // subSequence throw.
                order.createdAt?.let { createdAt ->
                    view.findViewById<TextView>(R.id.order_date).text =
                        createdAt.subSequence(0, 10)
                }
                // Exact, case-sensitive string matches; any other status counts as neither pending
                // nor canceled.
                val isPending = order.status == "pending"
                val isCanceled = order.status == "canceled"
                // Delivery counts as confirmed only when deliveredConfirmed is non-null and
                // non-empty.
                val isDeliverConfirmed = order.deliveredConfirmed?.isNotEmpty() == true

                // A confirmed order shows the confirmed_at text, the first 10 characters of
                // deliveredConfirmed and ") " before the status; otherwise only the status is
                // shown.
                view.findViewById<TextView>(R.id.order_status)
                    .let { statusTextView ->
                        statusTextView.text =
                            "${if (isDeliverConfirmed) statusTextView.context.getString(R.string.confirmed_at) + order.deliveredConfirmed!!.subSequence(
                                0,
                                10
                            ) + ") " else ""}${order.status}"
                        statusTextView.setTextColor(Color.WHITE)

                        // Statuses not listed here, such as "pending" and "shipped", fall through
                        // to status_active.
                        when (order.status) {
                            "completed" -> R.color.status_completed
                            "refunded" -> R.color.status_refunded
                            "canceled" -> R.color.status_canceled
                            "processing" -> R.color.status_inactive
                            else -> R.color.status_active
                        }.let { color ->
                            statusTextView.setBackgroundResource(color)
                        }

                    }

                // Labelled cancel_order for pending orders and ok otherwise, and enabled unless
                // the order is canceled or its delivery is confirmed.
                view.findViewById<MaterialButton>(R.id.updateStatus)
                    .let { materialButton ->
                        materialButton.text = getString(
                            if (isPending) R.string.cancel_order else R.string.ok
                        )
                        materialButton.isEnabled =
                            !isDeliverConfirmed && !isCanceled
                        // The tint is derived from the enabled state set just above, so the two
                        // must stay in this order.
                        materialButton.backgroundTintList = ColorStateListUtil.colorStateListOf(
                            materialButton.isEnabled, R.color.colorText, 0, 0
                        )
                        materialButton.setOnClickListener {
                            // The flags are captured at bind time; a "processing" order leaves
                            // this button enabled with label ok, yet a click does nothing.
                            if (isPending && !isDeliverConfirmed && !isCanceled) {
                                pendingDialog = MaterialDialog(requireContext(), BottomSheet())
                                pendingDialog?.apply {

                                    title(text = "Cancel Confirmation")
                                    message(text = getString(R.string.break_order_agreement))
                                    // Sends a copy marked canceled, with userId taken from the
                                    // order's user, which is null when the order has no user; the
                                    // completion callback is empty.
                                    positiveButton(
                                        R.string.ok,
                                        click = {
                                            viewModel.updateOrder(
                                                order.copy(
                                                    status = "canceled",
                                                    userId = order.user?.id
                                                )
                                            ) {}
                                        })

                                    setPeekHeight(DensityUtils.dpToPx(280f, requireContext()))
                                    negativeButton(res = R.string.cancel)
                                }
                                pendingDialog?.show()
                            }
                        }
                    }

                // Enabled only for orders that are not canceled, not pending and not yet
                // delivery-confirmed, e.g. "completed" or "shipped" without deliveredConfirmed.
                view.findViewById<MaterialButton>(R.id.confirm_completed)
                    .also { button ->
                        button.isEnabled = !isCanceled && !isDeliverConfirmed && !isPending
                        button.backgroundTintList = ColorStateListUtil.colorStateListOf(
                            button.isEnabled, R.color.colorText, 0, 0
                        )
                    }.let { materialButton ->
                        materialButton.setOnClickListener {
                            // Repeats the enable test with the captured flags, so the dialog opens
                            // only in the state shown at bind time.
                            if (!isCanceled && !isDeliverConfirmed && !isPending) {
                                confirmDialog = MaterialDialog(requireContext(), BottomSheet()).apply {
                                    title(text = "Confirmation")
                                    message(text = getString(R.string.confirm_order))
                                    positiveButton(
                                        R.string.ok,
                                        click = {
                                            viewModel.confirmOrderCompleted(order) {}
                                        })

                                    setPeekHeight(DensityUtils.dpToPx(280f, requireContext()))
                                    negativeButton(res = R.string.cancel)
                                }
                                confirmDialog?.show()
                            }
                        }
                    }

                // The sheet is built once per view and keeps mapLayout as its custom view, so each
                // later click rewrites the same views and replaces their click listeners before
                // showing it again.
                if (statusDialog == null) {

                    statusDialog =
                        MaterialDialog(
                            requireContext(),
                            BottomSheet()
                        ).apply {
                            customView(view = mapLayout)
                        }
                }
                // Shown on every call, including when the sheet already exists from an earlier
                // tap.
                statusDialog?.show()
                // Let the dialog lay out the map before moving the camera to the store
                mapLayout!!.postDelayed(StoreLocationRunnable(this, order), 600)
            }
        }
    }

    /**
     * Configures the map's UI flags, then centres on the selected order's store, or on a fixed
     * coordinate when no order with a store has been shown.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings?.apply {
            isZoomControlsEnabled = true
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            googleMap.isMyLocationEnabled = false
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
            isMapToolbarEnabled = false
        }
        if (selectedOrder?.store != null) {
            showLocationOnMap(
                selectedOrder?.store!!.lat,
                selectedOrder?.store!!.lng,
                selectedOrder?.store!!.name
            )

        } else {
            // Fixed fallback coordinate, shown with no marker title.
            showLocationOnMap(9.012533, 38.768862, null)
        }
    }

    /**
     * bindContent looks up recycler_view and swiperefresh inside this layout.
     */
    override fun getContentLayoutRes(): Int {
        return R.layout.fragment_customer_orders
    }


    /**
     * Runs once per created view; the adapter, view model and fragment fields persist across calls
     * while views are rebuilt.
     */
    override fun bindContent(viewRoot: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener =
            OnItemClickListener { item, _ -> bindOrderDetails(item) }

        // Set before the GridLayoutManager is built, because the manager takes the span count at
        // construction.
        adapter.spanCount = 4
        groupLayoutManager =
            GridLayoutManager(context, adapter.spanCount).apply {
                // Uses the adapter's lookup so each row can span a varying number of the four
                // columns.
                this.spanSizeLookup = this@CustomerOrders.adapter.spanSizeLookup
            }

        val view = viewRoot.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = groupLayoutManager
            // Quarter-spacing decorations, e.g. an itemSpacing of 16 px gives a 4 px divider and
            // offset.
            it.addItemDecoration(
                DividerDecoration(
                    0,
                    itemSpacing / 4, 0
                )
            )
            it.addItemDecoration(
                SpanOffsetDecoration(
                    itemSpacing / 4,
                    "inset_type",
                    "inset"
                )
            )
            it.addItemDecoration(
                DebugBoundsDecoration(it.context)
            )
            it.adapter = adapter
        }

        val swipeLayout = viewRoot.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        // A pull-to-refresh reruns loadUser, which reloads orders or navigates away when signed
        // out.
        swipeLayout.setOnRefreshListener(this::reload)

        val allOrders = ArrayList<ItemSection>()
        mainItemSection = ItemSection()

        // "ALL" comes first and is upper-case, unlike the status values compared in
        // showOrderDetails.
        val statuses = listOf("ALL",
            "canceled", "completed",
            "processing", "pending",
            "shipped", "refunded")

        val filterOrderTypeItem = IconRowItem(
            "All orders", null, R.string.all_orders, null, R.drawable.ic_twotone_tune_24, null, null, null, 0
        ).apply {
            // The listener receives this fragment, the status list and the row itself.
            iconClickListener = FilterClickListener(
                this@CustomerOrders,
                statuses,
                this
            )
        }

        mainItemSection?.add(filterOrderTypeItem)

        // An empty group is attached so the section already has a group before any orders arrive.
        mainItemSection?.setGroup(ItemGroup(mutableListOf()))
        mainItemSection?.let {
            allOrders.add(
                it
            )
        }

        // The adapter is reset to one section: the filter row and its empty group.
        adapter.update(allOrders)
        viewModel.apply {
            // Bound to viewLifecycleOwner, so the observers stop with the view and are registered
            // again for the next one.
            ordersView.observe(viewLifecycleOwner, OrdersObserver(this@CustomerOrders))
            eventState.observe(viewLifecycleOwner, OrdersRefreshObserver(this@CustomerOrders))
            orderUpdate.observe(viewLifecycleOwner, NoOpOrderObserver.INSTANCE)
        }
        loadUser()
        // Inflated with no parent because it is later given to the bottom sheet as its custom
        // view.
        this.mapLayout = layoutInflater.inflate(R.layout.map_layout, null)
        // MapView requires onCreate before getMapAsync and before the lifecycle calls forwarded
        // below.
        mapLayout!!.findViewById<FetanMapView>(R.id.mapFragment).onCreate(savedInstanceState)
        mapLayout!!.findViewById<FetanMapView>(R.id.mapFragment).getMapAsync { onMapReady(it) }

    }

    // The sheet and the map belong to this view's mapLayout: a view made again inflates its own.
    override fun onDestroyView() {
        // The map is destroyed before mapLayout is cleared, since afterwards the lookup can no
        // longer reach it.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onDestroy()
        mapLayout = null
        statusDialog?.dismiss()
        statusDialog = null
        super.onDestroyView()
    }

    /**
     * Without a signed-in user it navigates to profileFragment; otherwise it asks the view model
     * to load that user's orders.
     */
    private fun loadUser() {
        val user = AuthManager.getInstance().user
        if (user == null) {
            findNavController().navigate(
                R.id.profileFragment,
                null,
                null,
            )
        } else {
            viewModel.loadOrders(user)
        }
    }

    /**
     * Does nothing before the map is ready; otherwise it zooms to level 9 around the point with a
     * 200 ms animation.
     */
    fun showLocationOnMap(latitude: Double, longitude: Double, title: String?) {
        googleMap?.let { theGoogleMap ->
            val latLng = LatLng(latitude, longitude)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 9f)
            // The options and their icon are created once; later calls only change the title and
            // position.
            if (marker == null) {
                marker = MarkerOptions().apply {
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                }
            }
            marker?.title(title)
            marker?.position(latLng)
            // Each call adds a new marker built from the shared options.
            theGoogleMap.addMarker(marker)
            theGoogleMap.animateCamera(cameraUpdate, 200, null)
        }
    }

    /**
     * Shared marker options reused by every showLocationOnMap call.
     */
    private var marker: MarkerOptions? = null

    /**
     * Refreshing is the same as the initial load.
     */
    private fun reload() {
        loadUser()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwarded only if mapLayout is still set; onDestroyView normally clears it first.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Low-memory events are forwarded to the map view while its layout exists.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Pause is forwarded to the map view after the fragment's own handling.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resume is forwarded to the map view after the fragment's own handling.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map view writes its state into outState before the base class saves.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Start is forwarded to the map view while its layout exists.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stop is forwarded to the map view while its layout exists.
        mapLayout?.findViewById<FetanMapView>(R.id.mapFragment)?.onStop()
    }
}
