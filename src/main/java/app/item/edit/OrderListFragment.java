/*
 * Shows a store's orders in a paged grid with a filter row on top, and opens a bottom sheet for a
 * tapped order showing its buyer, item, status and map location. bindContent wires up the adapter,
 * the paging scroll listener, pull-to-refresh and the LiveData observers on OrdersViewModel. It
 * then inflates the single contentView that holds the map and the sheet's fields. showOrderDetail
 * fills that view for the tapped order, records the order in selectedOrder, and shows the one
 * reused detail dialog. The marker is placed by the map-ready callback or by later showLocation
 * calls. The fragment's lifecycle callbacks are forwarded to the map view inside contentView, and
 * onDestroyView tears down the map and the sheet.
 */
package app.item.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.customerorder.ColorStateListUtil;
import app.fragment.shimmer.ShimmerFragment;
import app.mystore.viewmodel.OrdersViewModel;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.IconRowItem;
import app.list.items.ItemGroup;
import app.list.items.StoreOrderItem;
import app.shop.items.decor.DebugBoundsDecoration;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.network.ApiClient;
import app.util.DensityUtils;

import common.extensions.ImageLoading;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.MessagingActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.views.FetanMapView;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Order;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.User;
import com.raltetra.fetanuser.model.Variant;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderListFragment extends ShimmerFragment {
    /**
     * Inflated map_layout that backs the detail sheet. It is created in bindContent, rebound to
     * each order by showOrderDetail, and set to null in onDestroyView.
     */
    public View contentView;
    /**
     * Bottom sheet that wraps contentView. It is built on the first detail view and reused until
     * onDestroyView clears it.
     */
    public MaterialDialog detailDialog;
    /**
     * A single MarkerOptions reused for every location. showLocation changes only its title and
     * position.
     */
    public MarkerOptions marker;
    /**
     * Null until the map-ready callback runs, so showLocation does nothing before then.
     */
    public GoogleMap googleMap;
    /**
     * The last order opened in the sheet. The map-ready callback reads it so that an order tapped
     * before the map loaded still gets its marker.
     */
    public Order selectedOrder;
    public MaterialDialog errorDialog;
    public MaterialDialog pendingDialog;
    /**
     * Lazily created OrdersViewModel whose owner comes from FragmentProvider. Read it through
     * getViewModel.
     */
    public final Lazy viewModelDelegate;
    /**
     * Kept so the scroll listener can ask it for the last visible position.
     */
    public GridLayoutManager groupLayoutManager;
    /**
     * Item spacing in pixels. It is computed lazily because resources can only be read once the
     * fragment is attached.
     */
    public final Lazy insetSizeDelegate;
    public ItemSection mainItemSection;
    public final GroupAdapter<AdapterItem> adapter;
    /**
     * Cache from view id to view for findCachedViewById. It is cleared whenever the view or the
     * content is destroyed.
     */
    public HashMap viewCache;

    /**
     * Asks for confirmation before dialing and names the buyer in the message. Orders with no user
     * show no dialog.
     */
    public static final void showCallDialog(OrderListFragment fragment, Order order) {
        User user = order.getUser();
        if (user != null) {
            Context context = fragment.requireContext();
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "Confirm");
            dialog.message(null, fragment.getString(R.string.do_you_want_to_call, user.getFullName()), null);
            dialog.positiveButton(R.string.yes, null, new CallPhoneAction(user, fragment));
            dialog.negativeButton(R.string.cancel, null, null);
            dialog.show();
        }
    }

    /**
     * Opens MessagingActivity with the order's user id as an int extra. Nothing happens when the
     * order has no user id.
     */
    public static final void openMessaging(OrderListFragment fragment, Order order) {
        Number userId = order.getUserId();
        if (userId != null) {
            int user = userId.intValue();
            Intent intent = new Intent(fragment.requireContext(), MessagingActivity.class);
            intent.putExtra("extra_user_id", user);
            fragment.startActivity(intent);
        }
    }

    /**
     * Only StoreOrderItem rows open the detail sheet; every other row click is ignored. Each call
     * rebinds the one shared contentView to the tapped order.
     */
    public static final void showOrderDetail(OrderListFragment fragment, ListItem item) {
        if (item instanceof StoreOrderItem) {
            Order order = ((StoreOrderItem) item).order;
            fragment.selectedOrder = order;
            View contentView = fragment.contentView;
            ImageView profileView = (ImageView) contentView.findViewById(R.id.profileIV);
            User user = order.getUser();
            String statusPrefix = "";
            String avatarUrl;
            // A missing user or a missing image URL falls back to an empty string before the image
            // load.
            if (user == null || (avatarUrl = DensityUtils.userImageUrl(user)) == null) {
                avatarUrl = "";
            }
            ImageLoading.loadImage(profileView, avatarUrl);
            TextView userNameView = (TextView) contentView.findViewById(R.id.user_name);
            User userForName = order.getUser();
            userNameView.setText(userForName != null ? userForName.getFullName() : null);
            TextView userPhoneView = (TextView) contentView.findViewById(R.id.user_phone);
            User userForPhone = order.getUser();
            userPhoneView.setText(userForPhone != null ? userForPhone.getPhone() : null);
            TextView addressView = (TextView) contentView.findViewById(R.id.address);
            Address address = order.getAddress();
            String addressText;
            if (address != null) {
                // Builds region/zone/city. StringBuilder writes a missing part as the text null,
                // so region A, no zone and city C give A/null/C.
                StringBuilder builder = new StringBuilder();
                Place region = address.getRegion();
                StringBuilder withRegion = builder.append(region != null ? region.getName() : null).append("/");
                Place zone = address.getZone();
                StringBuilder withZone = withRegion.append(zone != null ? zone.getName() : null).append("/");
                Place city = address.getCity();
                addressText = withZone.append(city != null ? city.getName() : null).toString();
            } else {
                addressText = null;
            }
            addressView.setText(addressText);
            ((LinearLayout) contentView.findViewById(R.id.itemSummary)).setOnClickListener(new OrderListClickListener(0, fragment, order));
            GebeyaItem gebeyaItem = order.getItem();
            if (gebeyaItem != null) {
                TextView textView = (TextView) contentView.findViewById(R.id.text);
                textView.setText(gebeyaItem.getName());
                Log.e("TAG", gebeyaItem.toString());
                String imageUrl = gebeyaItem.getImageUrl();
                // Only the first of the comma separated image paths is shown
                String imgPath = imageUrl != null ? imageUrl.split(",", -1)[0] : null;
                if (imgPath != null) {
                    ImageView itemImage = (ImageView) contentView.findViewById(R.id.itemImage);
                    // The relative image path is joined to ApiClient.baseUrl with a slash, so the
                    // path p.jpg becomes baseUrl/p.jpg.
                    String fullUrl = new StringBuilder().append(ApiClient.baseUrl).append("/").append(imgPath).toString();
                    ImageLoading.loadImage(itemImage, fullUrl);
                }
            }
            ((MaterialButton) contentView.findViewById(R.id.callSeller)).setOnClickListener(new OrderListClickListener(1, fragment, order));
            ((MaterialButton) contentView.findViewById(R.id.chat_with_seller)).setOnClickListener(new OrderListClickListener(2, fragment, order));
            TextView priceView = (TextView) contentView.findViewById(R.id.price_tv);
            // The subtotal is followed by a fixed currency suffix.
            priceView.setText(new StringBuilder().append(String.valueOf(order.getSubTotalOrder()))
                    .append(" ብር").toString());
            // The variant block is shown or hidden on every call, because the reused view may
            // still be showing the previous order's variant.
            if (order.getVariant() == null) {
                LinearLayout variantPart = (LinearLayout) contentView.findViewById(R.id.variantPart);
                variantPart.setVisibility(View.GONE);
            } else {
                LinearLayout variantPart = (LinearLayout) contentView.findViewById(R.id.variantPart);
                variantPart.setVisibility(View.VISIBLE);
                TextView variantTitle = (TextView) contentView.findViewById(R.id.variantTitle);
                Variant variant = order.getVariant();
                variantTitle.setText(variant.getName());
                Variant variantForColor = order.getVariant();
                String color = variantForColor.getColor();
                TextView colorView = (TextView) contentView.findViewById(R.id.colorView);
                colorView.setText(color);
            }
            TextView quantityView = (TextView) contentView.findViewById(R.id.quantity);
            quantityView.setText(new StringBuilder().append(fragment.getString(R.string.quantity)).append(":")
                    .append(order.getQuantity()).toString());
            String createdAt = order.getCreatedAt();
            if (createdAt != null) {
                TextView orderDate = (TextView) contentView.findViewById(R.id.order_date);
                // Only the first ten characters of the creation value are shown.
                orderDate.setText(createdAt.subSequence(0, 10));
            }
            boolean isPending = "pending".equals(order.getStatus());
            boolean isCanceled = "canceled".equals(order.getStatus());
            String delivered = order.getDelivered();
            // A null or empty delivered value counts as not delivered.
            boolean isDelivered = !(delivered == null || delivered.length() == 0);
            TextView statusView = (TextView) contentView.findViewById(R.id.order_status);
            StringBuilder statusText = new StringBuilder();
            // For a delivered order, the prefix is the delivered label, then the first ten
            // characters of the delivered value, then ") ". For example, label D, a value starting
            // 0123456789 and status completed give D0123456789) completed.
            if (isDelivered) {
                StringBuilder deliveredText = new StringBuilder().append(statusView.getContext().getString(R.string.delivered));
                statusPrefix = deliveredText.append(delivered.subSequence(0, 10))
                        .append(") ").toString();
            }
            statusView.setText(statusText.append(statusPrefix).append(order.getStatus()).toString());
            // White text, drawn over the status background colour.
            statusView.setTextColor(Color.WHITE);
            // The status picks the badge colour. Null and any unlisted status, such as pending or
            // shipped, use the pending colour.
            String status = order.getStatus();
            int backgroundRes;
            if (status != null) {
                switch (status) {
                    case "completed":
                        backgroundRes = R.color.order_status_completed;
                        break;
                    case "refunded":
                        backgroundRes = R.color.order_status_refunded;
                        break;
                    case "canceled":
                        backgroundRes = R.color.order_status_canceled;
                        break;
                    case "processing":
                        backgroundRes = R.color.order_status_processing;
                        break;
                    default:
                        backgroundRes = R.color.order_status_pending;
                        break;
                }
            } else {
                backgroundRes = R.color.order_status_pending;
            }
            statusView.setBackgroundResource(backgroundRes);
            MaterialButton updateButton = (MaterialButton) contentView.findViewById(R.id.updateStatus);
            updateButton.setText(fragment.getString(R.string.order_update_status));
            // Status updates stay possible until the order is delivered or canceled.
            updateButton.setEnabled(!isDelivered && !isCanceled);
            // The tint follows the enabled state just set, so a disabled button also looks
            // disabled.
            updateButton.setBackgroundTintList(ColorStateListUtil.colorStateListOf(updateButton.isEnabled(), R.color.colorText, 0, 4));
            updateButton.setOnClickListener(new OrderStatusClickListener(isDelivered, isCanceled, fragment, order));
            MaterialButton confirmButton = (MaterialButton) contentView.findViewById(R.id.confirm_completed);
            // Confirm needs an order that is not canceled, not delivered and not pending. For
            // example, a processing order with an empty delivered value enables both buttons,
            // while a pending one enables only update.
            confirmButton.setEnabled(!isCanceled && !isDelivered && !isPending);
            confirmButton.setBackgroundTintList(ColorStateListUtil.colorStateListOf(confirmButton.isEnabled(), R.color.colorText, 0, 4));
            confirmButton.setOnClickListener(new ConfirmDeliveredClickListener(isCanceled, isDelivered, isPending, fragment, order));
            // The sheet is built once around contentView and reused for every later order of this
            // view.
            if (fragment.detailDialog == null) {
                Context context = fragment.requireContext();
                MaterialDialog dialog = new MaterialDialog(context, new BottomSheet());
                DialogCustomViewExtKt.customView(dialog, null, fragment.contentView, false, false, false, false);
                fragment.detailDialog = dialog;
            }
            MaterialDialog detailDialog = fragment.detailDialog;
            detailDialog.show();
            View mapContent = fragment.contentView;
            // Posts OrderLocationRunnable for this order to run 600 ms after the sheet is shown.
            mapContent.postDelayed(new OrderLocationRunnable(fragment, order), 600L);
        }
    }

    @Override
    public void bindContent(View root, Bundle savedInstanceState) {
        // A tap on any row is handed to showOrderDetail, which ignores rows that are not orders.
        this.adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                showOrderDetail(OrderListFragment.this, item);
            }
        };
        // The span count must be set before the GridLayoutManager is built from it. The adapter's
        // span lookup then decides how many of the four spans each row takes.
        this.adapter.spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(getContext(), this.adapter.spanCount);
        manager.setSpanSizeLookup(this.adapter.spanSizeLookup);
        this.groupLayoutManager = manager;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(this.groupLayoutManager);
        // Both spacing decorations use a quarter of the item spacing, so a 16 px spacing gives 4
        // px.
        recyclerView.addItemDecoration(new DividerDecoration(0, ((Number) insetSizeDelegate.getValue()).intValue() / 4, 0));
        recyclerView.addItemDecoration(new SpanOffsetDecoration(((Number) insetSizeDelegate.getValue()).intValue() / 4, "inset_type", "inset"));
        recyclerView.addItemDecoration(new DebugBoundsDecoration(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only while a fling settles, not during a slow drag.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    List<Order> orders = OrderListFragment.this.getViewModel().orders.getValue();
                    // No paging happens while the order list is empty or has not loaded.
                    if ((orders != null ? orders.size() : 0) > 0) {
                        LinearLayoutManager layoutManager = OrderListFragment.this.groupLayoutManager;
                        // With 20 orders loaded, a last visible position of 20 or more triggers
                        // the next page. The filter row is added to the section ahead of the order
                        // group.
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        List<Order> currentOrders = OrderListFragment.this.getViewModel().orders.getValue();
                        // Load the next page once the last loaded order is reached
                        if (lastPosition >= currentOrders.size()) {
                            Store store = GebeyaApplication.getInstance().store.getValue();
                            if (store != null) {
                                OrdersViewModel viewModel = OrderListFragment.this.getViewModel();
                                // hasMore stops further page requests. page is increased before
                                // loadMoreOrders is called.
                                if (viewModel.hasMore) {
                                    viewModel.page++;
                                    viewModel.loadMoreOrders(store);
                                }
                            }
                        }
                    }
                }
            }
        });
        ((SwipeRefreshLayout) findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh reloads orders for the current store, if there is one.
                OrderListFragment.this.loadStore();
            }
        });
        ArrayList sections = new ArrayList<>();
        mainItemSection = new ItemSection();
        // Filter choices. FilterClickListener treats index 0, ALL, as no filter.
        List options = CollectionsKt.listOf(new String[]{"ALL", "pending", "processing", "canceled", "shipped", "completed",
                "refunded"});
        // The filter row starts with the subtitle All orders and opens FilterClickListener from
        // its icon.
        IconRowItem filterItem = new IconRowItem(null, "All orders", R.string.order_filter_title, null, R.drawable.ic_filter, null, null, null, 233);
        filterItem.iconClickListener = new FilterClickListener(this, options, filterItem);
        mainItemSection.add(filterItem);
        // The section starts with an empty order group under the filter row.
        mainItemSection.setGroup(new ItemGroup(new ArrayList<>()));
        sections.add(mainItemSection);
        this.adapter.update(sections);
        OrdersViewModel viewModel = getViewModel();
        // The same observer class handles orders with code 0 and moreOrders with code 1.
        viewModel.orders.observe(getViewLifecycleOwner(), new OrderListObserver<>(0, this));
        viewModel.moreOrders.observe(getViewLifecycleOwner(), new OrderListObserver<>(1, this));
        viewModel.stateData.observe(getViewLifecycleOwner(), new OrderStateObserver(this));
        viewModel.selectedOrder.observe(getViewLifecycleOwner(), NoOpOrderObserver.INSTANCE);
        // Changes to the app-wide store are passed to StoreOrdersObserver along with this view
        // model.
        GebeyaApplication.getInstance().store.observe(getViewLifecycleOwner(), new StoreOrdersObserver(viewModel));
        // Starts the first load now if a store is already known.
        loadStore();
        // Inflated without a parent because it becomes the detail sheet's custom view later.
        View mapContent = getLayoutInflater().inflate(R.layout.map_layout, null);
        contentView = mapContent;
        ((FetanMapView) mapContent.findViewById(R.id.mapFragment)).onCreate(savedInstanceState);
        ((FetanMapView) mapContent.findViewById(R.id.mapFragment)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap map) {
                // Stores the map so that later showLocation calls can use it, then turns off the
                // map's extra controls and layers, keeping zoom controls.
                OrderListFragment fragment = OrderListFragment.this;
                fragment.googleMap = map;
                UiSettings uiSettings = map.getUiSettings();
                if (uiSettings != null) {
                    uiSettings.setZoomControlsEnabled(true);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    map.setMyLocationEnabled(false);
                    map.setIndoorEnabled(false);
                    map.setTrafficEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    map.setMyLocationEnabled(false);
                }
                // An order opened before the map was ready is placed now. Otherwise the camera
                // goes to fixed default coordinates with an untitled marker.
                Order order = fragment.selectedOrder;
                if ((order != null ? order.getAddress() : null) != null) {
                    Address address = fragment.selectedOrder.getAddress();
                    double lat = address.getLat();
                    Address addressForLng = fragment.selectedOrder.getAddress();
                    double lng = addressForLng.getLng();
                    User user = fragment.selectedOrder.getUser();
                    fragment.showLocation(lat, lng, user != null ? user.getFullName() : null);
                } else {
                    // Default camera position when no order address is known
                    fragment.showLocation(9.012533, 38.768862, null);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
        // The map and the sheet were made for this view; the next bindContent makes new ones.
        View content = this.contentView;
        if (content != null) {
            ((FetanMapView) content.findViewById(R.id.mapFragment)).onDestroy();
        }
        // Clearing contentView keeps onDestroy and the other map forwarders from reaching the
        // destroyed map. Clearing detailDialog makes the next detail build a new sheet.
        contentView = null;
        detailDialog = null;
    }

    /**
     * Does nothing while the app has no store.
     */
    public final void loadStore() {
        Store store = GebeyaApplication.getInstance().store.getValue();
        if (store != null) {
            getViewModel().loadOrders(store);
        }
    }

    /**
     * Moves the camera to the point at zoom 8 over 200 ms and replaces every marker with a single
     * one at that point. A null title gives an untitled marker. Nothing happens until googleMap is
     * set.
     */
    public final void showLocation(double lat, double lng, String title) {
        GoogleMap map = this.googleMap;
        if (map != null) {
            LatLng latLng = new LatLng(lat, lng);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 8.0F);
            // The marker icon is set only once. Later calls just move the marker and change its
            // title.
            if (marker == null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
                marker = markerOptions;
            }
            MarkerOptions currentMarker = marker;
            currentMarker.title(title);
            currentMarker.position(latLng);
            // Only the latest order's marker stays on the map.
            map.clear();
            map.addMarker(marker);
            map.animateCamera(cameraUpdate, 200, null);
        }
    }

    /**
     * Both delegates are lazy, so neither the view model nor any resource is touched while the
     * fragment is being constructed.
     */
    public OrderListFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrdersViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
        adapter = new GroupAdapter<>();
        final class InsetSizeProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Resolved on its first read in bindContent, when the fragment is attached and its
                // resources are available.
                return OrderListFragment.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }

            public InsetSizeProvider() {
                super(0);
            }
        }
        insetSizeDelegate = LazyKt.lazy(new InsetSizeProvider());
    }

    @Override
    public void onDestroyContent() {
        // Cached views belong to the content being destroyed, so the cache is emptied to stop them
        // being returned later.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_orders;
    }

    /**
     * Looks up a view under the fragment's root once and reuses it afterwards. It returns null
     * when there is no root view. A null lookup result is stored too, but it reads back as a miss,
     * so that id is searched again next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle callback is forwarded to the map view inside contentView; before
        // bindContent has run, or once onDestroyView has ended the map, there is nothing to forward.
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onDestroy();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onLowMemory();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map writes its own state into outState before the fragment's super call.
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onSaveInstanceState(outState);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        View content = this.contentView;
        if (content != null) {
            FetanMapView mapView = (FetanMapView) content.findViewById(R.id.mapFragment);
            if (mapView != null) {
                mapView.onStop();
            }
        }
    }

    /**
     * The view model is created on the first call through viewModelDelegate and reused after that.
     */
    public final OrdersViewModel getViewModel() {
        return (OrdersViewModel) viewModelDelegate.getValue();
    }
}
