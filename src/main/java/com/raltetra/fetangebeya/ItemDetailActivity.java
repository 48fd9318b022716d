/*
 * Shows one marketplace item with its images, prices, discount, store card, specs, reviews, store
 * items and related items, and lets the user favorite, follow, review, contact the seller, order
 * and get directions. onCreate wires the list and buttons (through ActionClickListener codes),
 * subscribes observers to ItemDetailViewModel live data, then calls handleIntent, which either
 * takes a JSON item from the intent or loads one by id on the IO dispatcher. bindItem and
 * populateReviews fill the screen from the item field. The static dialog helpers need AuthManager
 * set up, show a sign-in prompt when no user is signed in, and keep the address and order views
 * and dialogs in fields so later opens reuse them. The MapView inside the address view gets the
 * activity's lifecycle calls forwarded, and location updates write lastLatLng.
 */
package com.raltetra.fetangebeya;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import app.util.DensityUtils;
import app.util.PriceText;
import common.extensions.ImageLoading;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.gson.JsonParser;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import com.raltetra.fetangebeya.views.FetanMapView;
import com.raltetra.fetangebeya.views.SpecPresenter;
import com.raltetra.fetangebeya.views.VariantsCheckableGroup;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Review;
import com.raltetra.fetanuser.model.ReviewUser;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.Uploads;
import com.raltetra.fetanuser.model.User;
import com.raltetra.fetanuser.model.Variant;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.address.AddressSubmitListener;
import app.address.BaseActivity;
import app.address.BooleanObserver;
import app.address.DialogDismissClickListener;
import app.address.ErrorInfoObserver;
import app.address.FollowStoreObserver;
import app.address.ItemDetailLoadingObserver;
import app.address.ItemDetailMessageObserver;
import app.address.ReviewListObserver;
import app.address.ItemVariantsObserver;
import app.address.LocationClickListener;
import app.address.ContactAfterSignInAction;
import app.address.ReviewAfterSignInAction;
import app.address.MapConfirmClickListener;
import app.address.MessageSendAction;
import app.address.OrderResultObserver;
import app.address.PickAddressClickListener;
import app.address.PlaceLabelUpdater;
import app.address.PlaceOrderListener;
import app.address.PriceTextWatcher;
import app.address.ReviewObserver;
import app.address.ReviewSubmitAction;
import app.address.ShippingAddressClickListener;
import app.address.ShowMapClickListener;
import app.address.ItemDetailClickListener;
import app.address.VariantSelectAction;
import app.address.WishListLoadingObserver;
import app.address.WishListObserver;
import app.address.image.AmountAdapter;
import app.address.image.ImageAdapter;
import app.fragment.shimmer.Resource;
import app.fragment.shimmer.RetryViewHelper;
import app.itemdetail.tasks.ItemDetailViewModel;
import app.itemdetail.tasks.LoadItemCoroutine;
import app.auth.AuthManager;
import app.network.ApiClient;
import app.ui.selector.PlaceSelector;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.CarouselItem;
import app.list.items.IconRowItem;
import app.list.items.InsetPlaceholderItem;
import app.list.items.ItemGroup;
import app.list.items.ProductItem;
import app.shop.items.decor.DebugBoundsDecoration;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpacedDividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.ui.holders.ItemViewHolder;

import com.google.android.gms.maps.MapView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ItemDetailActivity extends BaseActivity {

    /**
     * Set in onCreate from ViewModelProvider; each reader throws
     * UninitializedPropertyAccessException while it is still null, as a lateinit property would.
     */
    public ItemDetailViewModel viewModel;
    /**
     * The item on screen; bindItem, the dialog helpers and ActionClickListener read it and do
     * nothing, or only part of their work, while it is null.
     */
    public GebeyaItem item;
    /**
     * The chosen variant, or null; it decides the price base, discount percentage and stock that
     * bindItem and showOrderDialog use.
     */
    public Variant selectedVariant;
    /**
     * Feeds the image pager; bindItem replaces its items with full URLs, and the page callback
     * reads its count for the counter.
     */
    public final ImageAdapter imagesAdapter = new ImageAdapter(this);
    /**
     * Top-level adapter of the recommended RecyclerView, holding the store carousel section and
     * the related items section.
     */
    public final GroupAdapter<ItemViewHolder> adapter = new GroupAdapter<>();
    /**
     * Created in onCreate together with locationCallback; requestLocation starts updates with both
     * and onDestroy removes the callback, so both must exist before either of those runs.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    /**
     * Each dialog here is built on first use and kept, so later opens show the same dialog around
     * the same view.
     */
    public MaterialDialog addressDialog;
    public MaterialDialog errorDialog;
    public MaterialDialog orderDialog;
    public MaterialDialog loadingDialog;

    /**
     * Resolved only on first read, once the activity can reach its resources, and cached after
     * that.
     */
    public final Lazy insetSize;

    /**
     * Review row views already added to review_container; populateReviews reuses them by index,
     * and onDestroy clears the list.
     */
    public final List<View> reviewViews;

    /**
     * Kept as fields so the carousel and related section built in onCreate stay reachable after
     * the adapter holds them.
     */
    public CarouselItem storeItemsGroup;
    public ItemSection recommendedItemsGroup;
    /**
     * Latest fix from locationCallback; the same value is shown as text in the address view's
     * locationResultTV.
     */
    public LatLng lastLatLng;
    public Place regionPlace;
    public Place zonePlace;
    public Place cityPlace;
    /**
     * Inflated on the first showOrderDialog call and reused, so every text and listener on it is
     * rebound on each open.
     */
    public View orderView;
    /** The amount field's one price watcher; each open of the order view replaces it. */
    public PriceTextWatcher priceTextWatcher;
    /**
     * Set in onCreate so its MapView can get onCreate and the later lifecycle calls;
     * showAddressDialog reuses this view.
     */
    public View addressView;
    /**
     * Set by onMapReady; null until the map finishes loading.
     */
    public GoogleMap map;
    /**
     * Memo of findViewById results keyed by view id, created on first use by findViewCached.
     */
    public HashMap findViewCache;

    /**
     * Only prepares the lazy inset size and the empty review list; views, the view model and
     * location objects wait for onCreate.
     */
    public ItemDetailActivity() {
        // Lazily resolves the inset size used by the list decorations
        final class InsetSizeProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ItemDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.m_4);
            }

            public InsetSizeProvider() {
                super(0);
            }
        }
        insetSize = LazyKt.lazy(new InsetSizeProvider());
        reviewViews = new ArrayList<>();
    }

    /**
     * Static entry for ActionClickListener code 3; it forwards to dialPhone.
     */
    public static final void callSeller(final ItemDetailActivity activity) {
        activity.dialPhone();
    }

    /**
     * Does nothing until the item and its id are loaded. With no signed-in user it shows the
     * sign-in prompt with ContactAfterSignInAction; with one, an item whose store id equals 1
     * dials straight away, and any other item gets a bottom sheet with the contact form.
     */
    public static final void showContactDialog(final ItemDetailActivity activity) {
        final GebeyaItem item = activity.item;
        if (item != null && item.getId() != null) {
            final AuthManager authManager = AuthManager.instance;
            // AuthManager.instance must be created before any dialog helper runs; otherwise this
            // throws IllegalStateException.
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
            }
            final User user = authManager.user;
            if (user == null) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Unlike showAddressDialog and showOrderDialog, this prompt receives a follow-up
                // action, ContactAfterSignInAction, built with this activity.
                RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, false, true, new ContactAfterSignInAction(activity));
            } else {
                final GebeyaItem storedItem = activity.item;
                if (storedItem != null && storedItem.getStoreId() == 1) {
                    activity.dialPhone();
                } else {
                    // Inflated fresh on each call with no parent, so the form starts empty every
                    // time.
                    final View view = activity.getLayoutInflater().inflate(R.layout.contact_seller, null);
                    final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                    DialogCustomViewExtKt.customView(dialog, null, view, false, false, false, false);
                    // MessageSendAction holds the form view and the signed-in user for the send
                    // button; the cancel button gets no callback.
                    dialog.positiveButton(R.string.send_msg, null, new MessageSendAction(activity, view, user));
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Used by the list click listener. Only a ProductItem carrying an item opens anything: a new
     * ItemDetailActivity gets the item as JSON under extra.gebeya.item, and this one finishes, so
     * detail screens replace each other instead of piling up.
     */
    public static final void openItemDetail(final ItemDetailActivity activity, final ListItem listItem) {
        if (listItem instanceof ProductItem) {
            final GebeyaItem item = ((ProductItem) listItem).item;
            if (item != null) {
                final Intent intent = new Intent(activity, ItemDetailActivity.class);
                intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(item));
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
                activity.startActivity(intent, options.toBundle());
                activity.finish();
            }
        }
    }

    /**
     * Does nothing while item is null. The store id is always put in the intent, while the store
     * JSON goes in only when the item carries a store object.
     */
    public static final void openStore(final ItemDetailActivity activity) {
        final GebeyaItem item = activity.item;
        if (item != null) {
            final Intent intent = new Intent(activity, StoreActivity.class);
            final Store store = item.getStore();
            if (store != null) {
                intent.putExtra("extra.store.data", GebeyaApplication.getInstance().gson.toJson(store));
            }
            // An existing StoreActivity in the task is brought forward and the activities above it
            // are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra.store.id", item.getStoreId());
            final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * With no signed-in user it shows the sign-in prompt and stops. Otherwise it rebinds every
     * button of the shared address view with listeners holding the current user, resets the
     * address name field, then shows the address bottom sheet.
     */
    public static final void showAddressDialog(final ItemDetailActivity activity) {
        final AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
        }
        final User user = authManager.user;
        if (user == null) {
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, false, false, null);
        } else {
            // In practice onCreate has already set addressView, so this inflate only runs if it
            // has not.
            if (activity.addressView == null) {
                activity.addressView = activity.getLayoutInflater().inflate(R.layout.layout_get_location, null);
            }
            final View addressView = activity.addressView;
            ((MaterialButton) addressView.findViewById(R.id.pickAddress)).setOnClickListener(new PickAddressClickListener(activity, user));
            ((MaterialButton) addressView.findViewById(R.id.getGPSLocation)).setOnClickListener(new LocationClickListener(activity, user));
            ((MaterialButton) addressView.findViewById(R.id.pickFromMap)).setOnClickListener(new ShowMapClickListener(addressView));
            ((FloatingActionButton) addressView.findViewById(R.id.doneMapPicking)).setOnClickListener(new MapConfirmClickListener(addressView, activity, user));
            ((TextInputEditText) addressView.findViewById(R.id.addressName)).setText("Main address");
            ((MaterialButton) addressView.findViewById(R.id.saveBtn)).setOnClickListener(new AddressSubmitListener(addressView, activity, user));
            // The dialog wraps addressView once; reuse works because onCreate sets that view once
            // and nothing replaces it.
            if (activity.addressDialog == null) {
                final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                dialog.title(R.string.address, null);
                final View dialogView = activity.addressView;
                // The first boolean makes the custom view scrollable, unlike the contact and
                // review sheets.
                DialogCustomViewExtKt.customView(dialog, null, dialogView, true, false, false, false);
                dialog.cancelable(true);
                activity.addressDialog = dialog;
            }
            final MaterialDialog addressDialog = activity.addressDialog;
            if (addressDialog != null) {
                addressDialog.show();
            }
        }
    }

    /**
     * Opens the review sheet for the loaded item; without a signed-in user it shows the sign-in
     * prompt with ReviewAfterSignInAction instead. The form is inflated fresh on each call and
     * ReviewSubmitAction gets the form and user for the OK button.
     */
    public static final void showReviewDialog(final ItemDetailActivity activity) {
        if (activity.item != null) {
            final AuthManager authManager = AuthManager.instance;
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
            }
            final User user = authManager.user;
            if (user == null) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, false, true, new ReviewAfterSignInAction(activity));
            } else {
                final View view = activity.getLayoutInflater().inflate(R.layout.add_review, null);
                final ItemDetailViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    // When viewModel.review holds a value, the form starts with its rating and
                    // comment; otherwise the rating starts at 1 and the comment stays empty.
                    final Review review = viewModel.review.getValue();
                    if (review != null) {
                        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                        ratingBar.setRating((float) review.getRating());
                        ((TextInputEditText) view.findViewById(R.id.comment)).setText(review.getComment());
                    } else {
                        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                        ratingBar.setRating(1.0f);
                    }
                    final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                    DialogCustomViewExtKt.customView(dialog, null, view, false, false, false, false);
                    dialog.positiveButton(R.string.ok, null, new ReviewSubmitAction(activity, view, user));
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                }
            }
        }
    }

    /**
     * Builds and shows the order sheet: title, variant chooser, shipping line, price of one unit,
     * an amount picker and the shipping address. Nothing happens while item is null, and without a
     * signed-in user the sign-in prompt appears instead. The view and dialog are made once and
     * reused, so every field and listener is set again on each call.
     */
    public static final void showOrderDialog(final ItemDetailActivity activity) {
        final AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
        }
        final User user = authManager.user;
        if (activity.item != null) {
            if (user == null) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, true, false, null);
            } else {
                if (activity.orderView == null) {
                    final View view = activity.getLayoutInflater().inflate(R.layout.order_now, null);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.order_now, null)");
                    activity.orderView = view;
                }
                // All the listeners below receive this same addressRef, so whatever address one of
                // them stores in element is the one the others read.
                final Ref.ObjectRef addressRef = new Ref.ObjectRef();
                // firstOrNull gives null when the app has no saved address; the shipping button
                // then gets no text.
                addressRef.element = (Address) CollectionsKt.firstOrNull(GebeyaApplication.getInstance().addresses);
                final View orderView = activity.orderView;
                if (orderView != null) {
                    final TextView errorInfo = (TextView) orderView.findViewById(R.id.error_info);
                    // Clears error text left from an earlier open of the reused view.
                    errorInfo.setText("");
                    final TextView title = (TextView) orderView.findViewById(R.id.title);
                    final GebeyaItem titleItem = activity.item;
                    title.setText(titleItem.getName());
                    final TextView variantTitle = (TextView) orderView.findViewById(R.id.order_variant_title);
                    final GebeyaItem variantItem = activity.item;
                    final List<Variant> list = (variantItem != null) ? variantItem.getVariants() : null;
                    // The variant title shows only when the item has at least one variant.
                    variantTitle.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
                    final VariantsCheckableGroup variantsGroup = (VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup);
                    // VariantSelectAction holds the same view, addressRef and user as the other
                    // order listeners.
                    final VariantSelectAction onVariantChanged = new VariantSelectAction(orderView, activity, addressRef, user);
                    variantsGroup.setOnVariantChecked(onVariantChanged);
                    final TextView includesShipping = (TextView) orderView.findViewById(R.id.includes_shipping);
                    final StringBuilder sb = new StringBuilder();
                    sb.append("(Incl. ");
                    sb.append(activity.getString(R.string.shipping));
                    sb.append(' ');
                    final GebeyaItem item = activity.item;
                    // Double.valueOf prints with a decimal part, so a shipping price of 50 reads
                    // 50.0 in the label.
                    sb.append((item != null) ? (Object) Double.valueOf(item.getShippingPrice()) : "0.0");
                    sb.append("ብር)");
                    includesShipping.setText(sb.toString());
                    ((VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup)).bindItem(activity.item);
                    ((VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup)).setCurrentVariant(activity.selectedVariant);
                    // Stock comes from the selected variant when one is chosen, else from the
                    // item; a null quantity counts as 0.
                    final Variant selectedVariant = activity.selectedVariant;
                    Integer stock;
                    if (selectedVariant != null) {
                        stock = selectedVariant.getQuantity();
                    } else {
                        final GebeyaItem stockItem = activity.item;
                        if (stockItem == null) {
                            stock = null;
                        } else {
                            stock = stockItem.getQuantity();
                        }
                    }
                    int available = stock != null ? stock : 0;
                    final TextView priceTv = (TextView) orderView.findViewById(R.id.priceTv);
                    final GebeyaItem priceItem = activity.item;
                    // Shows the price of one unit, matching the amount field that is reset to 1
                    // below.
                    priceTv.setText(String.valueOf(priceItem.calculatePrice(1, activity.selectedVariant, true)) + "ብር");
                    final TextView amountTitle = (TextView) orderView.findViewById(R.id.amountTitle);
                    amountTitle.setText(activity.getString(R.string.amount));
                    // Offer at least one selectable amount even when nothing is in stock
                    final int max = Math.max(1, available);
                    // Example: a stock of 3 gives amounts [1, 2, 3]; a stock of 0 or null gives
                    // [1].
                    final ArrayList<Integer> amounts = new ArrayList<>(max);
                    int amount = 0;
                    while (amount < max) {
                        amount++;
                        amounts.add(amount);
                    }
                    final AmountAdapter amountAdapter = new AmountAdapter(activity, android.R.layout.simple_list_item_1, amounts);
                    ((AutoCompleteTextView) orderView.findViewById(R.id.amountEditText)).setAdapter(amountAdapter);
                    ((AutoCompleteTextView) orderView.findViewById(R.id.amountEditText)).setText(String.valueOf(1));
                    final AutoCompleteTextView amountEditText = (AutoCompleteTextView) orderView.findViewById(R.id.amountEditText);
                    // The amount was reset to 1 before this swap, so it is the previous watcher,
                    // not the new one, that sees that change.
                    amountEditText.removeTextChangedListener(activity.priceTextWatcher);
                    amountEditText.addTextChangedListener(activity.priceTextWatcher = new PriceTextWatcher(orderView, activity, addressRef, user));
                    final Button shippingAddress = (MaterialButton) orderView.findViewById(R.id.shippingAddress);
                    final Address address = (Address) addressRef.element;
                    shippingAddress.setText((address != null) ? address.getName() : null);
                    ((MaterialButton) orderView.findViewById(R.id.shippingAddress)).setOnClickListener(new ShippingAddressClickListener(orderView, activity, addressRef, user));
                    ((Button) orderView.findViewById(R.id.placeOrderBtn)).setOnClickListener(new PlaceOrderListener(orderView, activity, addressRef, user));
                    ((Button) orderView.findViewById(R.id.cancelOrderBtn)).setOnClickListener(new DialogDismissClickListener(activity, addressRef, user));
                    // measure(0, 0) passes UNSPECIFIED specs, since 0 encodes that mode, so the
                    // view is measured at its natural size before it goes into the sheet.
                    final View measuredView = activity.orderView;
                    if (measuredView == null) {
                        throw new UninitializedPropertyAccessException("lateinit property orderView has not been initialized");
                    }
                    measuredView.measure(0, 0);
                    // Built once; cancelOnTouchOutside(false) stops a tap outside from closing it,
                    // while cancelable(true) keeps the back button working.
                    if (activity.orderDialog == null) {
                        final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                        final View dialogView = activity.orderView;
                        if (dialogView == null) {
                            throw new UninitializedPropertyAccessException("lateinit property orderView has not been initialized");
                        }
                        DialogCustomViewExtKt.customView(dialog, null, dialogView, true, false, false, false);
                        dialog.cancelable(true);
                        dialog.cancelOnTouchOutside(false);
                        activity.orderDialog = dialog;
                    }
                    final MaterialDialog orderDialog = activity.orderDialog;
                    orderDialog.show();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property orderView has not been initialized");
                }
            }
        }
    }

    /**
     * Does nothing until the app's place list has a value. Otherwise it shows a PlaceSelector over
     * those places, and the OK button hands the selector to PlaceLabelUpdater.
     */
    public static final void showPlacePicker(final ItemDetailActivity activity) {
        final List<Place> places = GebeyaApplication.getInstance().places.getValue();
        if (places != null) {
            final PlaceSelector placeSelector = new PlaceSelector(activity);
            placeSelector.setRootPlaces(places);
            final MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.my_location, null);
            DialogCustomViewExtKt.customView(dialog, null, placeSelector, false, false, false, false);
            dialog.positiveButton(R.string.ok, null, new PlaceLabelUpdater(placeSelector, activity));
            dialog.show();
        }
    }

    /**
     * Shows at most the first two reviews; a null list leaves the rows untouched. Rows are reused
     * by index from reviewViews, and new ones are inflated and inserted into review_container at
     * index i + 1, so they follow the container's first child in order.
     */
    public static final void populateReviews(final ItemDetailActivity activity, final List<Review> list) {
        if (list != null) {
            final int min = Math.min(2, list.size());
            for (int i = 0; i < min; ++i) {
                final Review review = list.get(i);
                View rv;
                if (i < activity.reviewViews.size()) {
                    rv = activity.reviewViews.get(i);
                } else {
                    rv = activity.getLayoutInflater().inflate(R.layout.review, (ViewGroup) null);
                    ((LinearLayout) activity.findViewCached(R.id.review_container)).addView(rv, i + 1);
                    Intrinsics.checkNotNullExpressionValue(rv, "rv");
                    activity.reviewViews.add(rv);
                }
                if (rv != null) {
                    final ImageView userProfilePictureIV = (ImageView) rv.findViewById(R.id.userProfilePictureIV);
                    final StringBuilder sb = new StringBuilder();
                    // The image URL is ApiClient.baseUrl, a slash, then the reviewer's image path.
                    sb.append(ApiClient.baseUrl);
                    sb.append("/");
                    final ReviewUser user = review.getUser();
                    sb.append((user != null) ? user.getImageUrl() : null);
                    ImageLoading.loadImage(userProfilePictureIV, sb.toString(), activity);
                    final TextView userName = (TextView) rv.findViewById(R.id.userName);
                    final ReviewUser reviewUser = review.getUser();
                    userName.setText((reviewUser != null) ? reviewUser.getFullName() : null);
                    final TextView dateTV = (TextView) rv.findViewById(R.id.dateTV);
                    final String updatedAt = review.getUpdatedAt();
                    // Keeps only the first 10 characters of updatedAt, so a non-null value must be
                    // at least that long.
                    dateTV.setText((updatedAt != null) ? updatedAt.subSequence(0, 10) : null);
                    final TextView reviewTv = (TextView) rv.findViewById(R.id.reviewTv);
                    reviewTv.setText(review.getComment());
                    final RatingBar reviewRatingBar = (RatingBar) rv.findViewById(R.id.reviewRatingBar);
                    reviewRatingBar.setRating((float) review.getRating());
                }
            }
        }
    }

    /**
     * Static accessor used by ActionClickListener; it throws instead of returning null when
     * onCreate has not run.
     */
    public static final ItemDetailViewModel getViewModel(final ItemDetailActivity activity) {
        final ItemDetailViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
    }

    /**
     * Looks each view up once and memoizes it. A null result is stored too, but get returns null
     * for it, so that lookup simply repeats next time.
     */
    public View findViewCached(final int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Order matters here: the view model exists before any observer or handleIntent uses it, and
     * the location client and callback are set before any requestLocation can start updates.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_item_detail);
        this.viewModel = new ViewModelProvider(this).get(ItemDetailViewModel.class);
        final GroupAdapter<ItemViewHolder> adapter = this.adapter;
        adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(final ListItem<AdapterItem> item, final View view) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(view, "view");
                openItemDetail(ItemDetailActivity.this, item);
            }
        };
        // Twelve columns that the adapter's spanSizeLookup divides among items; an item given 6
        // spans would take half a row.
        adapter.spanCount = 12;
        final GridLayoutManager layoutManager = new GridLayoutManager(this, this.adapter.spanCount);
        layoutManager.setSpanSizeLookup(this.adapter.spanSizeLookup);
        final RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recomendedItemsRecycler);
        recyclerView.setLayoutManager(layoutManager);
        final int insetSize = this.getInsetSize();
        recyclerView.addItemDecoration(new DividerDecoration(0, insetSize, 0));
        final int spanInset = this.getInsetSize();
        recyclerView.addItemDecoration(new SpanOffsetDecoration(spanInset, "inset_type", "inset"));
        final Context context = recyclerView.getContext();
        recyclerView.addItemDecoration(new DebugBoundsDecoration(context));
        recyclerView.setAdapter(this.adapter);
        final Resources resources = recyclerView.getResources();
        // Height is the display height minus the amount DensityUtils.dpToPx returns for
        // 60.
        final int height = resources.getDisplayMetrics().heightPixels - DensityUtils.dpToPx(60.0F, this);
        // The fixed height stops the list from wrapping its content inside the scrolling screen.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        ((AppCompatButton) this.findViewCached(R.id.callSeller)).setOnClickListener(new ActionClickListener(3, this));
        // Two sections: a store carousel and related items. Each starts holding only an InsetPlaceholderItem
        // entry.
        final ArrayList sections = new ArrayList<>();
        final ItemSection storeHeader = new ItemSection(new IconRowItem(null, null, R.string.Store, null, null, null, null, null, 251));
        final SpacedDividerDecoration decorator = new SpacedDividerDecoration(0, this.getInsetSize());
        final GroupAdapter storeAdapter = new GroupAdapter<>();
        storeAdapter.onItemClickListener = new ItemDetailClickListener(this);
        // The store carousel has its own adapter, whose clicks go to ItemDetailClickListener
        // instead of the outer adapter's openItemDetail listener.
        this.storeItemsGroup = new CarouselItem(decorator, storeAdapter, null, 4);
        storeHeader.add(this.storeItemsGroup);
        final CarouselItem storeItemsGroup = this.storeItemsGroup;
        if (storeItemsGroup == null) {
            throw new UninitializedPropertyAccessException("lateinit property storeItemsGroup has not been initialized");
        }
        storeItemsGroup.adapter.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        sections.add(storeHeader);
        this.recommendedItemsGroup = new ItemSection(new IconRowItem(null, null, R.string.RelatedItems, null, null, null, null, null, 251));
        final ItemGroup relatedGroup = new ItemGroup(new ArrayList<>());
        final ItemSection recommendedItemsGroup = this.recommendedItemsGroup;
        if (recommendedItemsGroup == null) {
            throw new UninitializedPropertyAccessException("lateinit property recommendedItemsGroup has not been initialized");
        }
        recommendedItemsGroup.add(relatedGroup);
        final ItemSection updatedGroup = this.recommendedItemsGroup;
        if (updatedGroup == null) {
            throw new UninitializedPropertyAccessException("lateinit property recommendedItemsGroup has not been initialized");
        }
        updatedGroup.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        final ItemSection relatedSection = this.recommendedItemsGroup;
        if (relatedSection == null) {
            throw new UninitializedPropertyAccessException("lateinit property recommendedItemsGroup has not been initialized");
        }
        sections.add(relatedSection);
        // Submits both sections together as the list's first content.
        this.adapter.update(sections);
        ((ImageButton) this.findViewCached(R.id.fab)).setOnClickListener(new ActionClickListener(4, this));
        ((MaterialButton) this.findViewCached(R.id.viewAllReviews)).setOnClickListener(new ActionClickListener(5, this));
        ((MaterialButton) this.findViewCached(R.id.addReviewBtn)).setOnClickListener(new ActionClickListener(6, this));
        ((AppCompatButton) this.findViewCached(R.id.buyNowBtn)).setOnClickListener(new ActionClickListener(7, this));
        ((MaterialButton) this.findViewCached(R.id.getDirection)).setOnClickListener(new ActionClickListener(8, this));
        ((MaterialButton) this.findViewCached(R.id.followStore)).setOnClickListener(new ActionClickListener(9, this));
        ((MaterialButton) this.findViewCached(R.id.viewStore)).setOnClickListener(new ActionClickListener(0, this));
        // viewStore (code 0) and gotoStore (code 1) both lead to openStore.
        final AppCompatButton gotoStore = (AppCompatButton) this.findViewCached(R.id.gotoStore);
        gotoStore.setOnClickListener(new ActionClickListener(1, this));
        final ViewPager2 imagesViewPager = (ViewPager2) this.findViewCached(R.id.imagesViewPager);
        imagesViewPager.setAdapter(this.imagesAdapter);
        final ViewPager2 pager = (ViewPager2) this.findViewCached(R.id.imagesViewPager);
        // Keeps the page counter in step with swipes; bindItem writes the first 1/N text.
        final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                final TextView pagerPage = (TextView) ItemDetailActivity.this.findViewCached(R.id.pagerPage);
                final StringBuilder sb = new StringBuilder();
                // position is zero-based, so page 0 of 5 images reads "1/5".
                sb.append(position + 1);
                sb.append('/');
                sb.append(ItemDetailActivity.this.imagesAdapter.getItemCount());
                pagerPage.setText(sb.toString());
            }
        };
        pager.registerOnPageChangeCallback(callback);
        ((MaterialButton) this.findViewCached(R.id.makeOffer)).setOnClickListener(new ActionClickListener(2, this));
        final ItemDetailViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        // Each observer gets this activity; ItemDetailItemsObserver and ItemDetailProgressObserver
        // are told apart by their first argument, much like the ActionClickListener codes.
        viewModel.storeItems.observe(this, new ItemDetailItemsObserver(0, this));
        viewModel.relatedItems.observe(this, new ItemDetailItemsObserver(1, this));
        viewModel.wishListLiveData.observe(this, new WishListObserver(this));
        viewModel.followingLiveData.observe(this, new FollowStoreObserver(this));
        viewModel.followLoading.observe(this, new ItemDetailProgressObserver(1, this));
        viewModel.reviews.observe(this, new ReviewListObserver(this));
        // ReviewObserver and BooleanObserver are shared singletons and get no reference to the
        // activity.
        viewModel.review.observe(this, ReviewObserver.INSTANCE);
        // WishListLoadingObserver gets the view model as well as the activity.
        viewModel.favoriteLoading.observe(this, new WishListLoadingObserver(viewModel, this));
        viewModel.itemLoading.observe(this, new ItemDetailProgressObserver(2, this));
        viewModel.storeLoading.observe(this, BooleanObserver.INSTANCE);
        viewModel.reviewsLoading.observe(this, new ItemDetailProgressObserver(3, this));
        viewModel.toastFlag.observe(this, new ItemDetailProgressObserver(0, this));
        viewModel.errorMessage.observe(this, new ErrorInfoObserver(this));
        viewModel.orderData.observe(this, new OrderResultObserver(this));
        viewModel.itemLiveData.observe(this, new ItemVariantsObserver(this));
        viewModel.stateLiveData.observe(this, new ItemDetailLoadingObserver(this));
        viewModel.messageLiveData.observe(this, new ItemDetailMessageObserver(this));
        final Intent intent = this.getIntent();
        // handleIntent runs only after every observer is registered and the view model exists.
        this.handleIntent(intent);
        final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        Intrinsics.checkNotNullExpressionValue(locationClient, "LocationServices.getFuse\u2026ationProviderClient(this)");
        this.fusedLocationClient = locationClient;
        // The callback only records the fix and shows it; requestLocation is what starts the
        // updates that reach it.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if (locationResult != null) {
                    final ItemDetailActivity activity = ItemDetailActivity.this;
                    final Location lastLocation = locationResult.getLastLocation();
                    final double latitude = lastLocation.getLatitude();
                    final Location longitudeLocation = locationResult.getLastLocation();
                    activity.lastLatLng = new LatLng(latitude, longitudeLocation.getLongitude());
                    final View addressView = ItemDetailActivity.this.addressView;
                    if (addressView != null) {
                        final TextView textView = (TextView) addressView.findViewById(R.id.locationResultTV);
                        if (textView != null) {
                            // String.valueOf on a LatLng gives its toString form with both
                            // coordinates.
                            textView.setText(String.valueOf(ItemDetailActivity.this.lastLatLng));
                        }
                    }
                }
            }
        };
        // Inflated here so the MapView can receive onCreate with the saved bundle before any
        // dialog opens; showAddressDialog shows this same view.
        final View view = getLayoutInflater().inflate(R.layout.layout_get_location, null);
        addressView = view;
        final MapView mapView = (FetanMapView) view.findViewById(R.id.storeMapLocationView);
        mapView.onCreate(bundle);
        // getMapAsync returns at once; map stays null until onMapReady runs.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(final GoogleMap googleMap) {
                final ItemDetailActivity activity = ItemDetailActivity.this;
                activity.map = googleMap;
                final UiSettings uiSettings = googleMap.getUiSettings();
                if (uiSettings != null) {
                    // Zoom controls stay on, while the compass, my-location button and layer,
                    // indoor maps, traffic and the map toolbar are all turned off.
                    uiSettings.setZoomControlsEnabled(true);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    googleMap.setMyLocationEnabled(false);
                    googleMap.setIndoorEnabled(false);
                    googleMap.setTrafficEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    googleMap.setMyLocationEnabled(false);
                }
            }
        });
        ((AppBarLayout) findViewCached(R.id.app_bar)).post(new Runnable() {
            @Override
            public final void run() {
                final ViewGroup.LayoutParams layoutParams = ((AppBarLayout) ItemDetailActivity.this.findViewCached(R.id.app_bar)).getLayoutParams();
                final Resources resources = getResources();
                // Runs after layout because of post(). The app bar gets half the display height; a
                // 1920 px display gives 960.0 before rounding.
                layoutParams.height = MathKt.roundToInt(resources.getDisplayMetrics().heightPixels * 0.5f);
                final AppBarLayout appBar = (AppBarLayout) findViewCached(R.id.app_bar);
                appBar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Takes an item from the intent in one of two ways. A JSON extra is parsed with Gson and given
     * to loadItemDetail at once. Only when there is no JSON, a positive extra.gebeya.item.id marks
     * the state Loading and launches LoadItemCoroutine on the IO dispatcher. JSON wins when both
     * are present, and an id of 0 (the default) or less does nothing.
     */
    public final void handleIntent(final Intent intent) {
        final String itemJson = intent.getStringExtra("extra.gebeya.item");
        final int itemId = intent.getIntExtra("extra.gebeya.item.id", 0);
        if (itemJson == null) {
            if (itemId > 0) {
                final ItemDetailViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                }
                // setValue runs on the calling main thread before the coroutine is launched, so
                // the loading state is set before any result.
                viewModel.stateLiveData.setValue(Resource.Loading.INSTANCE);
                final ItemDetailViewModel model = viewModel;
                // viewModelScope ties the load to the view model's life, so it outlives a
                // configuration change and is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new LoadItemCoroutine(model, itemId).run(cont));
            }
        } else {
            final Type type = new GebeyaItemTypeToken().getType();
            // Gson returns null for a null or empty JSON string, which is why the result is
            // checked before use.
            final GebeyaItem item = (GebeyaItem) GebeyaApplication.getInstance().gson.fromJson(itemJson, type);
            if (item != null) {
                final ItemDetailViewModel model = this.viewModel;
                if (model != null) {
                    model.loadItemDetail(item);
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
                }
            }
        }
    }

    /**
     * Fills the main screen from item and selectedVariant; it does nothing while item is null.
     * Image URLs come first, then Buy Now visibility, location text, prices and discount, rating
     * and counts, specs, shipping, description and finally the store card.
     */
    @SuppressLint("SetTextI18n")
    public final void bindItem() {
        final GebeyaItem item = this.item;
        if (item != null) {
            final ArrayList<String> imageUrls = new ArrayList<>();
            final Collection images = item.getImages();
            // A non-empty images list wins, and only uploads with a path are kept; imageUrl is
            // split only when images is null or empty.
            if (images != null && !images.isEmpty()) {
                final Iterable uploads = item.getImages();
                final ArrayList<Uploads> withPath = new ArrayList<>();
                for (final Object next : uploads) {
                    if (((Uploads) next).getPath() != null) {
                        withPath.add((Uploads) next);
                    }
                }
                final Collection<String> paths = new ArrayList<>(withPath.size());
                final Iterator<Uploads> iterator = withPath.iterator();
                while (iterator.hasNext()) {
                    final String path = iterator.next().getPath();
                    Intrinsics.checkNotNull(path);
                    paths.add(path);
                }
                imageUrls.addAll(paths);
            } else {
                // Example: "a.jpg,,b.jpg" yields a.jpg and b.jpg, since empty pieces are dropped.
                final Iterable parts = StringsKt.split(item.getImageUrl(), new String[]{","}, false, 0);
                final Collection<String> nonEmpty = new ArrayList<>();
                for (final Object next : parts) {
                    if (((String) next).length() > 0) {
                        nonEmpty.add((String) next);
                    }
                }
                imageUrls.addAll(nonEmpty);
            }

            final List<Variant> variants = item.getVariants();
            if (variants != null) {
                // Variant images with a non-empty URL are appended after the item images, so they
                // follow them in the pager.
                for (final Variant variant : variants) {
                    final String imageUrl = variant.getImageUrl();
                    if (imageUrl != null && imageUrl.length() != 0) {
                        final String variantImage = variant.getImageUrl();
                        Intrinsics.checkNotNull(variantImage);
                        imageUrls.add(variantImage);
                    }
                }
            }

            final ImageAdapter imagesAdapter = this.imagesAdapter;
            final ArrayList<String> fullUrls = new ArrayList<>(imageUrls.size());
            for (final String imageUrl : imageUrls) {
                // Each relative path gets ApiClient.baseUrl and a slash in front.
                fullUrls.add(ApiClient.baseUrl + "/" + imageUrl);
            }
            imagesAdapter.items = fullUrls;
            imagesAdapter.notifyDataSetChanged();
            final TextView pagerPage = (TextView) this.findViewCached(R.id.pagerPage);
            // The counter counts the relative paths, which match the adapter's URLs one for one.
            pagerPage.setText("1/" + imageUrls.size());
            // Buy Now shows only for the types product, food or service, and only when the store
            // id is not 1.
            final int buyable = (Intrinsics.areEqual(item.getType(), "product") || Intrinsics.areEqual(item.getType(), "food") || Intrinsics.areEqual(item.getType(), "service")) ? 1 : 0;
            if (item.getStoreId() != 1 && buyable != 0) {
                final AppCompatButton buyNowBtn = (AppCompatButton) this.findViewCached(R.id.buyNowBtn);
                buyNowBtn.setVisibility(View.VISIBLE);
            } else {
                final AppCompatButton buyNowBtn = (AppCompatButton) this.findViewCached(R.id.buyNowBtn);
                buyNowBtn.setVisibility(View.GONE);
            }
            final Store store = item.getStore();
            Place region;
            String regionName;
            String lowerRegion;
            // The region name is lower-cased before the comparison, so any capitalization of the
            // region matches.
            if (store != null && (region = store.getRegion()) != null && (regionName = region.getName()) != null) {
                lowerRegion = regionName.toLowerCase();
            } else {
                lowerRegion = null;
            }
            // Addis Ababa locations are shown by zone, everywhere else by city
            String cityName;
            if (Intrinsics.areEqual(lowerRegion, "addis ababa")) {
                final Store itemStore = item.getStore();
                Place zone;
                if (itemStore == null || (zone = itemStore.getZone()) == null || (cityName = zone.getName()) == null) {
                    cityName = "";
                }
            } else {
                final Store itemStore = item.getStore();
                Place city;
                if (itemStore == null || (city = itemStore.getCity()) == null || (cityName = city.getName()) == null) {
                    cityName = "";
                }
            }
            final TextView cityTv = (TextView) this.findViewCached(R.id.cityTv);
            cityTv.setText(cityName);
            // A positive discount shows the discounted price, the struck-through old price and the
            // percentage, and hides the plain price below.
            final boolean discounted = item.getDiscount() > 0;
            int visibility;
            if (discounted) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            final TextView strikeThroughTv = (TextView) this.findViewCached(R.id.price_tv_strike);
            final TextPaint paint = strikeThroughTv.getPaint();
            paint.setStrikeThruText(discounted);
            final TextView discountedPriceTv = (TextView) this.findViewCached(R.id.discounted_price);
            discountedPriceTv.setVisibility(visibility);
            final TextView oldPriceTv = (TextView) this.findViewCached(R.id.price_tv_strike);
            oldPriceTv.setVisibility(visibility);
            final TextView discountPercent = (TextView) this.findViewCached(R.id.discountPercent);
            discountPercent.setVisibility(visibility);
            final TextView discountPercentText = (TextView) this.findViewCached(R.id.discountPercent);
            final StringBuilder sb = new StringBuilder();
            // The percentage is the discount over the selected variant's price, or over the item
            // price without one, times 100, rounded by rint: a discount of 20 on 150 gives 13.33
            // and shows 13.0.
            sb.append(Math.rint(item.getDiscount() / ((selectedVariant != null) ? selectedVariant.getPrice() : item.getPrice()) * 100.0));
            sb.append("% \u1245\u1293\u123d\"");
            discountPercentText.setText(sb.toString());
            final TextView priceTv = (TextView) this.findViewCached(R.id.price_tv);
            final StringBuilder priceText = new StringBuilder();
            // PriceText.priceText gets both item and selectedVariant, so the full price follows
            // the chosen variant.
            priceText.append(PriceText.priceText(item, selectedVariant));
            priceText.append(" \u1265\u122d");
            priceTv.setText(priceText.toString());
            final TextView oldPriceText = (TextView) this.findViewCached(R.id.price_tv_strike);
            oldPriceText.setText(PriceText.priceText(item, selectedVariant));
            final TextView plainPriceTv = (TextView) this.findViewCached(R.id.price_tv);
            // The plain price shows only when the discount is exactly 0.
            plainPriceTv.setVisibility(item.getDiscount() == 0 ? View.VISIBLE : View.GONE);
            final TextView discountedPriceText = (TextView) this.findViewCached(R.id.discounted_price);
            final Variant variant = this.selectedVariant;
            String discountedPrice;
            if (variant != null) {
                // With a variant chosen, its price minus the discount is printed as a plain
                // double: 150 and 20 show 130.0.
                discountedPrice = String.valueOf(variant.getPrice() - item.getDiscount()) + " \u1265\u122d";
            } else {
                final List<Variant> itemVariants = item.getVariants();
                if (itemVariants != null && itemVariants.size() > 0) {
                    // Without a selected variant, show the discounted range over all variants
                    final ArrayList<Double> prices = new ArrayList<>(itemVariants.size());
                    for (final Variant option : itemVariants) {
                        prices.add(Double.valueOf(option.getPrice()));
                    }
                    // Prices 100 and 150 with discount 20 show 80 to 130.0. The lower bound goes
                    // through PriceText.formatPrice, while the upper is appended as a plain Double.
                    final Double minPrice = CollectionsKt.minOrNull(prices);
                    final Double maxPrice = CollectionsKt.maxOrNull(prices);
                    discountedPrice = new StringBuilder()
                            .append(minPrice != null ? PriceText.formatPrice(minPrice.doubleValue() - item.getDiscount()) : null)
                            .append("-")
                            .append(maxPrice != null ? Double.valueOf(maxPrice.doubleValue() - item.getDiscount()) : null)
                            .append(" ").append("\u1265\u122d").toString();
                } else {
                    // With no variants, one discounted price is shown through formatPrice.
                    discountedPrice = PriceText.formatPrice(item.getPrice() - item.getDiscount()) + " \u1265\u122d";
                }
            }
            discountedPriceText.setText(discountedPrice);
            final TextView ratingText = (TextView) this.findViewCached(R.id.ratingText);
            ratingText.setText(String.valueOf(item.getRating()));
            final RatingBar ratingBar = (RatingBar) this.findViewCached(R.id.ratingBar);
            ratingBar.setRating((float) item.getRating());
            final TextView viewCountTv = (TextView) this.findViewCached(R.id.viewCountTv);
            // The view count gets a trailing plus, so 42 shows 42+.
            viewCountTv.setText("" + item.getViewCount() + '+');
            final TextView favoriteTv = (TextView) this.findViewCached(R.id.favoriteTv);
            favoriteTv.setText(String.valueOf(item.getLikeCount()));
            final String specs = item.getSpecs();
            FrameLayout specsContainer;
            int specsVisibility;
            // A blank or null specs string hides the card; a non-blank one must parse to a JSON
            // object, since getAsJsonObject is called on it.
            if (specs != null && !StringsKt.isBlank(specs)) {
                final JsonElement json = JsonParser.parseString(item.getSpecs());
                final SpecPresenter specsPresenter = (SpecPresenter) this.findViewCached(R.id.specsPresenter);
                final JsonObject jsonObject = json.getAsJsonObject();
                specsPresenter.setSpecs(jsonObject);
                specsContainer = (MaterialCardView) this.findViewCached(R.id.specsContainer);
                specsVisibility = View.VISIBLE;
            } else {
                specsContainer = (MaterialCardView) this.findViewCached(R.id.specsContainer);
                specsVisibility = View.GONE;
            }
            specsContainer.setVisibility(specsVisibility);
            final TextView itemName = (TextView) this.findViewCached(R.id.itemName);
            itemName.setText(item.getName());
            // Shipping details apply only to product and food; services and any other type show
            // N/A.
            if (!Intrinsics.areEqual(item.getType(), "product") && !Intrinsics.areEqual(item.getType(), "food")) {
                final TextView shippingDetail = (TextView) this.findViewCached(R.id.shippingDetail);
                shippingDetail.setText("N/A");
            } else {
                final TextView shippingDetail = (TextView) this.findViewCached(R.id.shippingDetail);
                final double shippingPrice = item.getShippingPrice();
                final StringBuilder shippingText = new StringBuilder();
                // A shipping price of 0 shows the free-shipping string; otherwise the price, so 50
                // shows 50.0, then the suffix. The shipping note follows on the next line.
                if (shippingPrice == 0.0) {
                    shippingText.append(this.getString(R.string.free_shipping));
                    shippingText.append('\n');
                } else {
                    shippingText.append(String.valueOf(item.getShippingPrice()));
                    shippingText.append(" ብር\n");
                }
                shippingText.append((Object) item.getShippingNote());
                shippingDetail.setText(shippingText.toString());
            }
            final TextView itemDescription = (TextView) this.findViewCached(R.id.itemDescription);
            String description;
            if ((description = item.getDescription()) == null) {
                description = "";
            }
            // FROM_HTML_MODE_COMPACT needs API level 24 (N); older versions use the one-argument
            // fromHtml.
            itemDescription.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(description));
            // The store card is filled only when the item has a store, repeating the zone-or-city
            // rule used for cityTv above.
            final Store itemStore = item.getStore();
            if (itemStore != null) {
                final ImageView storeImage = (ImageView) this.findViewCached(R.id.storeImage);
                final StringBuilder storeImageUrl = new StringBuilder();
                storeImageUrl.append(ApiClient.baseUrl);
                storeImageUrl.append("/");
                storeImageUrl.append((Object) itemStore.getImageUrl());
                ImageLoading.loadImage(storeImage, storeImageUrl.toString(), this);
                final TextView storeName = (TextView) this.findViewCached(R.id.storeName);
                storeName.setText(itemStore.getName());
                final Place storeRegion = itemStore.getRegion();
                String storeRegionName;
                String lowerStoreRegion;
                if (storeRegion != null && (storeRegionName = storeRegion.getName()) != null) {
                    lowerStoreRegion = storeRegionName.toLowerCase();
                } else {
                    lowerStoreRegion = null;
                }
                String storeAddress;
                if (Intrinsics.areEqual(lowerStoreRegion, "addis ababa")) {
                    final Place zone = itemStore.getZone();
                    if (zone == null) {
                        storeAddress = "";
                    } else {
                        storeAddress = zone.getName();
                        if (storeAddress == null) {
                            storeAddress = "";
                        }
                    }
                } else {
                    final Place city = itemStore.getCity();
                    if (city == null) {
                        storeAddress = "";
                    } else {
                        storeAddress = city.getName();
                        if (storeAddress == null) {
                            storeAddress = "";
                        }
                    }
                }
                final TextView storeAddressTv = (TextView) this.findViewCached(R.id.storeAddress);
                storeAddressTv.setText(storeAddress);
            }
        }
    }

    /**
     * Builds a tel: URI from the item's phone, falling back to the store's phone, and sends
     * ACTION_VIEW, which opens the dialer with the number rather than calling.
     */
    public final void dialPhone() {
        final GebeyaItem item = this.item;
        if (item != null) {
            final Intent intent = new Intent("android.intent.action.VIEW");
            final StringBuilder sb = new StringBuilder();
            sb.append("tel:");
            String phone;
            if ((phone = item.getPhone()) == null) {
                final Store store = item.getStore();
                phone = ((store != null) ? store.getPhone() : null);
            }
            sb.append(phone);
            intent.setData(Uri.parse(sb.toString()));
            this.startActivity(intent);
        }
    }

    /**
     * Clears the review rows, destroys the address MapView, then removes location updates that
     * requestLocation may have started, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        this.reviewViews.clear();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onDestroy();
            }
        }
        final FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
        if (fusedLocationClient == null) {
            throw new UninitializedPropertyAccessException("lateinit property fusedLocationClient has not been initialized");
        }
        final LocationCallback locationCallback = this.locationCallback;
        if (locationCallback == null) {
            throw new UninitializedPropertyAccessException("lateinit property locationCallback has not been initialized");
        }
        fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    /**
     * Passes low memory on to the MapView, which needs its host to forward this call.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onLowMemory();
            }
        }
    }

    /** A granted location permission runs the method marked with its request code again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A new intent for this running activity loads its item through handleIntent; nothing on
     * screen is reset first.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.handleIntent(intent);
        }
    }

    /**
     * onPause, onResume, onStart and onStop each forward to the MapView inside addressView, which
     * relies on its host to pass these calls on.
     */
    @Override
    public void onPause() {
        super.onPause();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onResume();
            }
        }
    }

    /**
     * The map writes its state into the same bundle before super, and onCreate hands that bundle
     * back to mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onSaveInstanceState(bundle);
            }
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final View addressView = this.addressView;
        if (addressView != null) {
            final MapView mapView = (FetanMapView) addressView.findViewById(R.id.storeMapLocationView);
            if (mapView != null) {
                mapView.onStop();
            }
        }
    }

    /**
     * Unboxes the lazily read R.dimen.m_4 pixel size; only the first call reads the resources.
     */
    public final int getInsetSize() {
        return ((Number) this.insetSize.getValue()).intValue();
    }

    @AfterPermissionGranted(732)
    @SuppressLint({ "MissingPermission" })
    public final void requestLocation() {
        final String coarse = "android.permission.ACCESS_COARSE_LOCATION";
        final String fine = "android.permission.ACCESS_FINE_LOCATION";
        final String[] permissions = { coarse, fine };
        final boolean granted = EasyPermissions.hasPermissions(this, Arrays.copyOf(permissions, 2));
        if (granted) {
            final FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
            if (fusedLocationClient != null) {
                // A default LocationRequest; no interval or priority is set here.
                final LocationRequest locationRequest = new LocationRequest();
                final LocationCallback locationCallback = this.locationCallback;
                if (locationCallback != null) {
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
                else {
                    throw new UninitializedPropertyAccessException("lateinit property locationCallback has not been initialized");
                }
            }
            else {
                throw new UninitializedPropertyAccessException("lateinit property fusedLocationClient has not been initialized");
            }
        }
        else {
            final String rationale = this.getString(R.string.permission_required);
            final int requestCode = 732;
            EasyPermissions.requestPermissions(this, rationale, requestCode, Arrays.copyOf(permissions, 2));
        }
    }
}
