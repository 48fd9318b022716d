package com.raltetra.fetangebeya;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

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
import app.list.items.InsetItem2;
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

/**
 * Detail screen for one GebeyaItem: binds its images, prices, store and reviews, and hosts the
 * contact, review, address and order dialogs. AuthManager must be initialized before any of those
 * dialogs opens, or they throw IllegalStateException.
 */
public final class ItemDetailActivity extends BaseActivity {

    public ItemDetailViewModel viewModel;
    public GebeyaItem item;
    /**
     * When set, this variant's price and quantity take precedence over the item's in bindItem and
     * in the order dialog.
     */
    public Variant selectedVariant;
    public final ImageAdapter imagesAdapter = new ImageAdapter(this);
    public final GroupAdapter<ItemViewHolder> adapter = new GroupAdapter<>();
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public MaterialDialog addressDialog;
    public MaterialDialog pickerDialog;
    public MaterialDialog orderDialog;
    public MaterialDialog reviewDialog;

    public final Lazy insetSize;

    /**
     * Review row views kept by position so later calls to populateReviews reuse them instead of
     * inflating new rows.
     */
    public final List<View> reviewViews;

    public CarouselItem storeItemsGroup;
    public ItemSection recommendedItemsGroup;
    /**
     * Written only by the location callback and shown in the address view's locationResultTV.
     */
    public LatLng lastLatLng;
    public Place regionPlace;
    public Place zonePlace;
    public Place cityPlace;
    public View orderView;
    /** The amount field's one price watcher; each open of the order view replaces it. */
    public PriceTextWatcher priceTextWatcher;
    public View addressView;
    public GoogleMap map;
    /**
     * Created on first use by findViewCached.
     */
    public HashMap _$_findViewCache;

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
     * Used by the callSeller button (action 3). It dials without the login check that
     * showContactDialog applies.
     */
    public static final void callSeller(final ItemDetailActivity itemDetailActivity) {
        itemDetailActivity.dialPhone();
    }

    /**
     * Does nothing until the item has an id. A logged-out user gets the login prompt. Store 1 goes
     * straight to the dialer, the same store that bindItem hides the buy button for. Any other
     * store gets a message dialog.
     */
    public static final void showContactDialog(final ItemDetailActivity itemDetailActivity) {
        final GebeyaItem item = itemDetailActivity.item;
        if (item != null && item.getId() != null) {
            final AuthManager authManager = AuthManager.instance;
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
            }
            Intrinsics.checkNotNull(authManager);
            final User user = authManager.user;
            if (user == null) {
                final LayoutInflater layoutInflater = itemDetailActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                RetryViewHelper.show(layoutInflater, itemDetailActivity, LifecycleOwnerKt.getLifecycleScope(itemDetailActivity), null, false, true, new ContactAfterSignInAction(itemDetailActivity));
            } else {
                final GebeyaItem storedItem = itemDetailActivity.item;
                if (storedItem != null && storedItem.getStoreId() == 1) {
                    itemDetailActivity.dialPhone();
                } else {
                    final View view = itemDetailActivity.getLayoutInflater().inflate(R.layout.contact_seller, null);
                    final MaterialDialog dialog = new MaterialDialog(itemDetailActivity, new BottomSheet());
                    DialogCustomViewExtKt.customView(dialog, null, view, false, false, false, false);
                    dialog.positiveButton(R.string.send_msg, null, new MessageSendAction(itemDetailActivity, view, user));
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Only ProductItem rows with an item open anything. Other rows and items without data are
     * ignored.
     */
    public static final void openItemDetail(final ItemDetailActivity itemDetailActivity, final ListItem listItem) {
        if (listItem instanceof ProductItem) {
            final GebeyaItem item = ((ProductItem) listItem).item;
            if (item != null) {
                final Intent intent = new Intent(itemDetailActivity, ItemDetailActivity.class);
                // handleIntent reads this key back, and a JSON extra takes precedence there over
                // an id extra.
                intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(item));
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(itemDetailActivity);
                Intrinsics.checkNotNullExpressionValue(options, "ActivityOptions.makeSceneTransitionAnimation(this)");
                itemDetailActivity.startActivity(intent, options.toBundle());
                // Finishing here replaces this screen, so following related items does not stack
                // detail screens in the back stack.
                itemDetailActivity.finish();
            }
        }
    }

    public static final void openStore(final ItemDetailActivity activity) {
        final GebeyaItem item = activity.item;
        if (item != null) {
            final Intent intent = new Intent(activity, StoreActivity.class);
            final Store store = item.getStore();
            if (store != null) {
                intent.putExtra("extra.store.data", GebeyaApplication.getInstance().gson.toJson(store));
            }
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. An existing StoreActivity in the task is
            // brought forward and the activities above it are closed.
            intent.setFlags(67108864);
            // The id is always sent, while the serialized store is added only when the item
            // carries one.
            intent.putExtra("extra.store.id", item.getStoreId());
            final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            Intrinsics.checkNotNullExpressionValue(options, "ActivityOptions.makeScen\u2026(this@ItemDetailActivity)");
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * A logged-out user gets the login prompt. Otherwise the shared addressView is reused, and the
     * dialog is built once and kept for later opens.
     */
    public static final void showAddressDialog(final ItemDetailActivity activity) {
        final AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
        }
        Intrinsics.checkNotNull(authManager);
        final User user = authManager.user;
        if (user == null) {
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, false, false, null);
        } else {
            // onCreate already inflates addressView, so this branch only runs if that assignment
            // is missing.
            if (activity.addressView == null) {
                activity.addressView = activity.getLayoutInflater().inflate(R.layout.layout_get_location, null);
            }
            final View addressView = activity.addressView;
            // The listeners and the default "Main address" name are set again on every open, which
            // discards any name typed last time.
            Intrinsics.checkNotNull(addressView);
            ((MaterialButton) addressView.findViewById(R.id.pickAddress)).setOnClickListener(new PickAddressClickListener(activity, user));
            ((MaterialButton) addressView.findViewById(R.id.getGPSLocation)).setOnClickListener(new LocationClickListener(activity, user));
            ((MaterialButton) addressView.findViewById(R.id.pickFromMap)).setOnClickListener(new ShowMapClickListener(addressView));
            ((FloatingActionButton) addressView.findViewById(R.id.doneMapPicking)).setOnClickListener(new MapConfirmClickListener(addressView, activity, user));
            ((TextInputEditText) addressView.findViewById(R.id.addressName)).setText("Main address");
            ((MaterialButton) addressView.findViewById(R.id.saveBtn)).setOnClickListener(new AddressSubmitListener(addressView, activity, user));
            if (activity.addressDialog == null) {
                final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                dialog.title(R.string.address, null);
                final View addressView2 = activity.addressView;
                Intrinsics.checkNotNull(addressView2);
                DialogCustomViewExtKt.customView(dialog, null, addressView2, true, false, false, false);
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
     * Needs a loaded item and a logged-in user. The dialog is rebuilt on each call.
     */
    public static final void showReviewDialog(final ItemDetailActivity activity) {
        if (activity.item != null) {
            final AuthManager authManager = AuthManager.instance;
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
            }
            Intrinsics.checkNotNull(authManager);
            final User user = authManager.user;
            if (user == null) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, false, true, new ReviewAfterSignInAction(activity));
            } else {
                final View view = activity.getLayoutInflater().inflate(R.layout.add_review, null);
                final ItemDetailViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    final Review review = viewModel.review.getValue();
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    // An existing review from the view model prefills the dialog. Without one the
                    // rating starts at 1.0.
                    if (review != null) {
                        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                        Intrinsics.checkNotNullExpressionValue(ratingBar, "view.ratingBar");
                        ratingBar.setRating((float) review.getRating());
                        ((TextInputEditText) view.findViewById(R.id.comment)).setText(review.getComment());
                    } else {
                        final RatingBar ratingBar2 = (RatingBar) view.findViewById(R.id.ratingBar);
                        Intrinsics.checkNotNullExpressionValue(ratingBar2, "view.ratingBar");
                        ratingBar2.setRating(1.0f);
                    }
                    final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                    DialogCustomViewExtKt.customView(dialog, null, view, false, false, false, false);
                    dialog.positiveButton(R.string.ok, null, new ReviewSubmitAction(activity, view, user));
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * The order view and dialog are created once and reused. Each open rebinds the title,
     * variants, price, amount list and listeners to the current item and selectedVariant.
     */
    public static final void showOrderDialog(final ItemDetailActivity activity) {
        final AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService".toString());
        }
        Intrinsics.checkNotNull(authManager);
        final User user = authManager.user;
        if (activity.item != null) {
            if (user == null) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                RetryViewHelper.show(layoutInflater, activity, LifecycleOwnerKt.getLifecycleScope(activity), null, true, false, null);
            } else {
                if (activity.orderView == null) {
                    final View view = activity.getLayoutInflater().inflate(R.layout.order_now, null);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.order_now, null)");
                    activity.orderView = view;
                }
                // All the listeners below receive this same addressRef, so whatever address one of
                // them stores in b is the one the others read.
                final Ref.ObjectRef addressRef = new Ref.ObjectRef();
                addressRef.element = (Address) CollectionsKt.firstOrNull(GebeyaApplication.getInstance().addresses);
                final View orderView = activity.orderView;
                if (orderView != null) {
                    final TextView errorInfo = (TextView) orderView.findViewById(R.id.error_info);
                    Intrinsics.checkNotNullExpressionValue(errorInfo, "error_info");
                    errorInfo.setText("");
                    final TextView title = (TextView) orderView.findViewById(R.id.title);
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    final GebeyaItem titleItem = activity.item;
                    Intrinsics.checkNotNull(titleItem);
                    title.setText(titleItem.getName());
                    final TextView viewById = (TextView) orderView.findViewById(R.id.order_variant_title);
                    Intrinsics.checkNotNullExpressionValue(viewById, "order_variant_title");
                    final GebeyaItem order_variant_title = activity.item;
                    final List<Variant> list = (order_variant_title != null) ? order_variant_title.getVariants() : null;
                    // The variant title shows only when the item has at least one variant. 0 is
                    // VISIBLE and 8 is GONE.
                    viewById.setVisibility((list != null && !list.isEmpty()) ? 0 : 8);
                    final VariantsCheckableGroup order_variantsCheckableGroup = (VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup);
                    final VariantSelectAction onvariantChangedCB = new VariantSelectAction(orderView, activity, addressRef, user);
                    if (order_variantsCheckableGroup == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(onvariantChangedCB, "onvariantChangedCB");
                    order_variantsCheckableGroup.setOnVariantChecked(onvariantChangedCB);
                    final TextView includes_shipping = (TextView) orderView.findViewById(R.id.includes_shipping);
                    Intrinsics.checkNotNullExpressionValue(includes_shipping, "includes_shipping");
                    final StringBuilder sb = new StringBuilder();
                    sb.append("(Incl. ");
                    sb.append(activity.getString(R.string.shipping));
                    sb.append(' ');
                    final GebeyaItem item = activity.item;
                    // Falls back to the text "0.0" when no item is set.
                    sb.append((item != null) ? (Object) Double.valueOf(item.getShippingPrice()) : "0.0");
                    sb.append("ብር)");
                    includes_shipping.setText(sb.toString());
                    ((VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup)).bindItem(activity.item);
                    ((VariantsCheckableGroup) orderView.findViewById(R.id.order_variantsCheckableGroup)).setCurrentVariant(activity.selectedVariant);
                    // Stock comes from the selected variant if there is one, otherwise from the
                    // item. A missing quantity counts as 0.
                    final Variant selectedVariant = activity.selectedVariant;
                    Integer num;
                    if (selectedVariant != null) {
                        num = selectedVariant.getQuantity();
                    } else {
                        final GebeyaItem item2 = activity.item;
                        if (item2 == null) {
                            num = null;
                        } else {
                            num = item2.getQuantity();
                        }
                    }
                    int available = num != null ? num : 0;
                    final TextView priceTv = (TextView) orderView.findViewById(R.id.priceTv);
                    final GebeyaItem item3 = activity.item;
                    Intrinsics.checkNotNull(item3);
                    // The price shown first is for an amount of 1, matching the "1" placed in the
                    // amount field below.
                    priceTv.setText(String.valueOf(item3.calculatePrice(1, activity.selectedVariant, true)) + "ብር");
                    final TextView amountTitle = (TextView) orderView.findViewById(R.id.amountTitle);
                    Intrinsics.checkNotNullExpressionValue(amountTitle, "amountTitle");
                    amountTitle.setText(activity.getString(R.string.amount));
                    // Offer at least one selectable amount even when nothing is in stock
                    final int max = Math.max(1, available);
                    // Builds the choices 1..max. Stock 3 gives [1, 2, 3], and stock 0 gives [1].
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
                    Intrinsics.checkNotNullExpressionValue(amountEditText, "amountEditText");
                    amountEditText.removeTextChangedListener(activity.priceTextWatcher);
                    amountEditText.addTextChangedListener(activity.priceTextWatcher = new PriceTextWatcher(orderView, activity, addressRef, user));
                    final Button shippingAddress = (MaterialButton) orderView.findViewById(R.id.shippingAddress);
                    Intrinsics.checkNotNullExpressionValue(shippingAddress, "shippingAddress");
                    final Address address = (Address) addressRef.element;
                    shippingAddress.setText((address != null) ? address.getName() : null);
                    ((MaterialButton) orderView.findViewById(R.id.shippingAddress)).setOnClickListener(new ShippingAddressClickListener(orderView, activity, addressRef, user));
                    ((Button) orderView.findViewById(R.id.placeOrderBtn)).setOnClickListener(new PlaceOrderListener(orderView, activity, addressRef, user));
                    ((Button) orderView.findViewById(R.id.cancelOrderBtn)).setOnClickListener(new DialogDismissClickListener(activity, addressRef, user));
                    final View orderView2 = activity.orderView;
                    if (orderView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderView");
                        throw null;
                    }
                    // Passing 0 for both arguments is MeasureSpec.UNSPECIFIED, so the view is
                    // measured at its natural size before being placed in the dialog.
                    orderView2.measure(0, 0);
                    if (activity.orderDialog == null) {
                        final MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet());
                        final View orderView3 = activity.orderView;
                        if (orderView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderView");
                            throw null;
                        }
                        DialogCustomViewExtKt.customView(dialog, null, orderView3, true, false, false, false);
                        dialog.cancelable(true);
                        dialog.cancelOnTouchOutside(false);
                        activity.orderDialog = dialog;
                    }
                    final MaterialDialog orderDialog = activity.orderDialog;
                    Intrinsics.checkNotNull(orderDialog);
                    orderDialog.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("orderView");
                    throw null;
                }
            }
        }
    }

    /**
     * Shows nothing while the application's place list is still null.
     */
    public static final void showPlacePicker(final ItemDetailActivity activity) {
        final List<Place> places = GebeyaApplication.getInstance().places.getValue();
        if (places != null) {
            final PlaceSelector placeSelector = new PlaceSelector(activity);
            Intrinsics.checkNotNullExpressionValue(places, "it");
            placeSelector.setRootPlaces(places);
            final MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.my_location, null);
            DialogCustomViewExtKt.customView(dialog, null, placeSelector, false, false, false, false);
            dialog.positiveButton(R.string.ok, null, new PlaceLabelUpdater(placeSelector, activity));
            dialog.show();
        }
    }

    /**
     * Shows at most the first two reviews. A null list leaves the current rows untouched.
     */
    public static final void populateReviews(final ItemDetailActivity activity, final List<Review> list) {
        if (list != null) {
            final int min = Math.min(2, list.size());
            for (int i = 0; i < min; ++i) {
                final Review review = list.get(i);
                View rv;
                // Rows are reused by position, and a new row is inflated only when this position
                // has none yet.
                if (i < activity.reviewViews.size()) {
                    rv = activity.reviewViews.get(i);
                } else {
                    // New rows go in at i + 1, so the child at index 0 of review_container stays
                    // ahead of them.
                    rv = activity.getLayoutInflater().inflate(R.layout.review, (ViewGroup) null);
                    ((LinearLayout) activity.findViewCached(R.id.review_container)).addView(rv, i + 1);
                    Intrinsics.checkNotNullExpressionValue(rv, "rv");
                    activity.reviewViews.add(rv);
                }
                if (rv != null) {
                    final ImageView userProfilePictureIV = (ImageView) rv.findViewById(R.id.userProfilePictureIV);
                    Intrinsics.checkNotNullExpressionValue(userProfilePictureIV, "userProfilePictureIV");
                    final StringBuilder sb = new StringBuilder();
                    sb.append(ApiClient.baseUrl);
                    sb.append("/");
                    final ReviewUser user = review.getUser();
                    sb.append((user != null) ? user.getImageUrl() : null);
                    ImageLoading.loadImage(userProfilePictureIV, sb.toString(), activity);
                    final TextView userName = (TextView) rv.findViewById(R.id.userName);
                    Intrinsics.checkNotNullExpressionValue(userName, "userName");
                    final ReviewUser user2 = review.getUser();
                    userName.setText((user2 != null) ? user2.getFullName() : null);
                    final TextView dateTV = (TextView) rv.findViewById(R.id.dateTV);
                    Intrinsics.checkNotNullExpressionValue(dateTV, "dateTV");
                    final String updatedAt = review.getUpdatedAt();
                    // updatedAt must be at least 10 characters long. Only its first 10 are shown.
                    dateTV.setText((updatedAt != null) ? updatedAt.subSequence(0, 10) : null);
                    final TextView reviewTv = (TextView) rv.findViewById(R.id.reviewTv);
                    Intrinsics.checkNotNullExpressionValue(reviewTv, "reviewTv");
                    reviewTv.setText(review.getComment());
                    final RatingBar reviewRatingBar = (RatingBar) rv.findViewById(R.id.reviewRatingBar);
                    Intrinsics.checkNotNullExpressionValue(reviewRatingBar, "reviewRatingBar");
                    reviewRatingBar.setRating((float) review.getRating());
                }
            }
        }
    }

    public static final ItemDetailViewModel getViewModel(final ItemDetailActivity activity) {
        final ItemDetailViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Looks up views in the activity content only; views inside dialogs need their own
     * findViewById. A null lookup result is stored but not treated as a hit, so it is looked up
     * again next time.
     */
    public View findViewCached(final int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View value = (View) this._$_findViewCache.get(i);
        if (value == null) {
            value = this.findViewById(i);
            this._$_findViewCache.put(i, value);
        }
        return value;
    }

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
        // The grid's span count is read from the adapter, so the two always agree on 12.
        adapter.spanCount = 12;
        final GridLayoutManager layoutManager = new GridLayoutManager(this, this.adapter.spanCount);
        layoutManager.setSpanSizeLookup(this.adapter.spanSizeLookup);
        final RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recomendedItemsRecycler);
        recyclerView.setLayoutManager(layoutManager);
        final int insetSize = this.getInsetSize();
        recyclerView.addItemDecoration(new DividerDecoration(0, insetSize, 0));
        final int insetSize2 = this.getInsetSize();
        recyclerView.addItemDecoration(new SpanOffsetDecoration(insetSize2, "inset_type", "inset"));
        final Context context = recyclerView.getContext();
        recyclerView.addItemDecoration(new DebugBoundsDecoration(context));
        recyclerView.setAdapter(this.adapter);
        final Resources resources = recyclerView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Width -1 is MATCH_PARENT. Height is the display height minus the amount DensityUtils.dpToPx returns for
        // 60.
        final int height = resources.getDisplayMetrics().heightPixels - DensityUtils.dpToPx(60.0F, this);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        ((AppCompatButton) this.findViewCached(R.id.callSeller)).setOnClickListener(new ActionClickListener(3, this));
        // Two sections: a store carousel and related items. Each starts holding only an InsetItem2
        // entry.
        final ArrayList sections = new ArrayList<>();
        final ItemSection storeHeader = new ItemSection(new IconRowItem(null, null, R.string.Store, null, null, null, null, null, 251));
        final SpacedDividerDecoration decorator = new SpacedDividerDecoration(0, this.getInsetSize());
        final GroupAdapter storeAdapter = new GroupAdapter<>();
        storeAdapter.onItemClickListener = new ItemDetailClickListener(this);
        this.storeItemsGroup = new CarouselItem(decorator, storeAdapter, null, 4);
        storeHeader.add(this.storeItemsGroup);
        final CarouselItem storeItemsGroup = this.storeItemsGroup;
        if (storeItemsGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeItemsGroup");
            throw null;
        }
        storeItemsGroup.adapter.update(CollectionsKt.listOf(new InsetItem2()), true);
        sections.add(storeHeader);
        this.recommendedItemsGroup = new ItemSection(new IconRowItem(null, null, R.string.RelatedItems, null, null, null, null, null, 251));
        final ItemGroup relatedGroup = new ItemGroup(new ArrayList<>());
        final ItemSection recommendedItemsGroup = this.recommendedItemsGroup;
        if (recommendedItemsGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendedItemsGroup");
            throw null;
        }
        recommendedItemsGroup.add(relatedGroup);
        final ItemSection recommendedItemsGroup2 = this.recommendedItemsGroup;
        if (recommendedItemsGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendedItemsGroup");
            throw null;
        }
        recommendedItemsGroup2.update(CollectionsKt.listOf(new InsetItem2()), true);
        final ItemSection recommendedItemsGroup3 = this.recommendedItemsGroup;
        if (recommendedItemsGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendedItemsGroup");
            throw null;
        }
        sections.add(recommendedItemsGroup3);
        this.adapter.update(sections);
        ((ImageButton) this.findViewCached(R.id.fab)).setOnClickListener(new ActionClickListener(4, this));
        ((MaterialButton) this.findViewCached(R.id.viewAllReviews)).setOnClickListener(new ActionClickListener(5, this));
        ((MaterialButton) this.findViewCached(R.id.addReviewBtn)).setOnClickListener(new ActionClickListener(6, this));
        ((AppCompatButton) this.findViewCached(R.id.buyNowBtn)).setOnClickListener(new ActionClickListener(7, this));
        ((MaterialButton) this.findViewCached(R.id.getDirection)).setOnClickListener(new ActionClickListener(8, this));
        ((MaterialButton) this.findViewCached(R.id.followStore)).setOnClickListener(new ActionClickListener(9, this));
        ((MaterialButton) this.findViewCached(R.id.viewStore)).setOnClickListener(new ActionClickListener(0, this));
        final AppCompatButton gotoStore = (AppCompatButton) this.findViewCached(R.id.gotoStore);
        gotoStore.setOnClickListener(new ActionClickListener(1, this));
        final ViewPager2 imagesViewPager = (ViewPager2) this.findViewCached(R.id.imagesViewPager);
        Intrinsics.checkNotNullExpressionValue(imagesViewPager, "imagesViewPager");
        imagesViewPager.setAdapter(this.imagesAdapter);
        final ViewPager2 imagesViewPager2 = (ViewPager2) this.findViewCached(R.id.imagesViewPager);
        final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int n) {
                final TextView pagerPage = (TextView) ItemDetailActivity.this.findViewCached(R.id.pagerPage);
                Intrinsics.checkNotNullExpressionValue(pagerPage, "pagerPage");
                final StringBuilder sb = new StringBuilder();
                // n is zero-based, so page 0 of 5 images reads "1/5".
                sb.append(n + 1);
                sb.append('/');
                sb.append(ItemDetailActivity.this.imagesAdapter.getItemCount());
                pagerPage.setText(sb.toString());
            }
        };
        imagesViewPager2.registerOnPageChangeCallback(callback);
        ((MaterialButton) this.findViewCached(R.id.makeOffer)).setOnClickListener(new ActionClickListener(2, this));
        final ItemDetailViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers are attached with this activity as owner before handleIntent feeds the view
        // model.
        viewModel.storeItems.observe(this, new ItemDetailListConsumer(0, this));
        viewModel.relatedItems.observe(this, new ItemDetailListConsumer(1, this));
        viewModel.wishListLiveData.observe(this, new WishListObserver(this));
        viewModel.followingLiveData.observe(this, new FollowStoreObserver(this));
        viewModel.followLoading.observe(this, new ItemDetailVisibilityConsumer(1, this));
        viewModel.reviews.observe(this, new ReviewListObserver(this));
        viewModel.review.observe(this, ReviewObserver.INSTANCE);
        viewModel.favoriteLoading.observe(this, new WishListLoadingObserver(viewModel, this));
        viewModel.itemLoading.observe(this, new ItemDetailVisibilityConsumer(2, this));
        viewModel.storeLoading.observe(this, BooleanObserver.INSTANCE);
        viewModel.reviewsLoading.observe(this, new ItemDetailVisibilityConsumer(3, this));
        viewModel.toastFlag.observe(this, new ItemDetailVisibilityConsumer(0, this));
        viewModel.errorMessage.observe(this, new ErrorInfoObserver(this));
        viewModel.orderData.observe(this, new OrderResultObserver(this));
        viewModel.itemLiveData.observe(this, new ItemVariantsObserver(this));
        viewModel.stateLiveData.observe(this, new ItemDetailLoadingObserver(this));
        viewModel.messageLiveData.observe(this, new ItemDetailMessageObserver(this));
        final Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        this.handleIntent(intent);
        final FusedLocationProviderClient a = LocationServices.getFusedLocationProviderClient(this);
        Intrinsics.checkNotNullExpressionValue(a, "LocationServices.getFuse\u2026ationProviderClient(this)");
        this.fusedLocationClient = a;
        // Each result replaces lastLatLng and, when addressView and its label exist, shows the new
        // position there.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if (locationResult != null) {
                    final ItemDetailActivity this$0 = ItemDetailActivity.this;
                    final Location lastLocation = locationResult.getLastLocation();
                    Intrinsics.checkNotNullExpressionValue(lastLocation, "locationResult.lastLocation");
                    final double latitude = lastLocation.getLatitude();
                    final Location lastLocation2 = locationResult.getLastLocation();
                    Intrinsics.checkNotNullExpressionValue(lastLocation2, "locationResult.lastLocation");
                    this$0.lastLatLng = new LatLng(latitude, lastLocation2.getLongitude());
                    final View addressView = ItemDetailActivity.this.addressView;
                    if (addressView != null) {
                        final TextView textView = (TextView) addressView.findViewById(R.id.locationResultTV);
                        if (textView != null) {
                            textView.setText(String.valueOf(ItemDetailActivity.this.lastLatLng));
                        }
                    }
                }
            }
        };
        // Inflated here instead of on first dialog open, so that the map inside it receives the
        // saved bundle and every later lifecycle callback.
        final View view = getLayoutInflater().inflate(R.layout.layout_get_location, null);
        addressView = view;
        Intrinsics.checkNotNull(view);
        final MapView mapView = (FetanMapView) view.findViewById(R.id.storeMapLocationView);
        mapView.onCreate(bundle);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(final GoogleMap googleMap) {
                final ItemDetailActivity itemDetailActivity = ItemDetailActivity.this;
                Intrinsics.checkNotNullExpressionValue(googleMap, "it");
                Intrinsics.checkNotNullParameter(googleMap, "map");
                itemDetailActivity.map = googleMap;
                final UiSettings uiSettings = googleMap.getUiSettings();
                if (uiSettings != null) {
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
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Runs after layout because of post(). The app bar gets half the display height; a
                // 1920 px display gives 960.0 before rounding.
                layoutParams.height = MathKt.roundToInt(resources.getDisplayMetrics().heightPixels * 0.5f);
                final AppBarLayout app_bar = (AppBarLayout) findViewCached(R.id.app_bar);
                Intrinsics.checkNotNullExpressionValue(app_bar, "app_bar");
                app_bar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * A JSON item under "extra.gebeya.item" wins. Otherwise a positive "extra.gebeya.item.id"
     * triggers a load, and an id of 0 or less does nothing.
     */
    public final void handleIntent(final Intent intent) {
        final String stringExtra = intent.getStringExtra("extra.gebeya.item");
        final int intExtra = intent.getIntExtra("extra.gebeya.item.id", 0);
        if (stringExtra == null) {
            if (intExtra > 0) {
                final ItemDetailViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The loading state is published before the coroutine starts, so observers see
                // Loading before any result.
                viewModel.stateLiveData.setValue(Resource.Loading.INSTANCE);
                final ItemDetailViewModel model = viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new LoadItemCoroutine(model, intExtra).run(cont));
            }
        } else {
            // The type token keeps GebeyaItem as the target type for deserialization. A null
            // result leaves the view model untouched.
            final Type type = new GebeyaItemTypeToken().getType();
            Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026ken<GebeyaItem>() {}.type");
            final GebeyaItem item = (GebeyaItem) GebeyaApplication.getInstance().gson.fromJson(stringExtra, type);
            if (item != null) {
                final ItemDetailViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.loadItemDetail(item);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * Fills the whole detail layout from item and selectedVariant. Does nothing while item is
     * null.
     */
    @SuppressLint("SetTextI18n")
    public final void bindItem() {
        final GebeyaItem item = this.item;
        if (item != null) {
            final ArrayList<String> imageUrls = new ArrayList<>();
            final Collection images = item.getImages();
            // Uploads with a path take precedence. imageUrl is used only when the images list is
            // null or empty.
            if (images != null && !images.isEmpty()) {
                final Iterable uploads = item.getImages();
                Intrinsics.checkNotNull(uploads);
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
                // Entries taken from imageUrl skip empty strings.
                final Iterable parts = StringsKt.split(item.getImageUrl(), new String[]{","}, false, 0);
                final Collection<String> nonEmpty = new ArrayList<>();
                for (final Object next : parts) {
                    if (((String) next).length() > 0) {
                        nonEmpty.add((String) next);
                    }
                }
                imageUrls.addAll(nonEmpty);
            }

            // Variant images are appended after the item images, so the pager count includes them.
            final List<Variant> variants = item.getVariants();
            if (variants != null) {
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
            // Each path is prefixed with the API base URL and a slash: "x.jpg" becomes baseUrl +
            // "/x.jpg".
            final ArrayList<String> fullUrls = new ArrayList<>(imageUrls.size());
            for (final String imageUrl : imageUrls) {
                fullUrls.add(ApiClient.baseUrl + "/" + imageUrl);
            }
            imagesAdapter.items = fullUrls;
            imagesAdapter.notifyDataSetChanged();
            final TextView pagerPage = (TextView) this.findViewCached(R.id.pagerPage);
            Intrinsics.checkNotNullExpressionValue(pagerPage, "pagerPage");
            // Set to page 1 here because the page callback only updates the label on page changes.
            pagerPage.setText("1/" + imageUrls.size());
            final int n = (Intrinsics.areEqual(item.getType(), "product") || Intrinsics.areEqual(item.getType(), "food") || Intrinsics.areEqual(item.getType(), "service")) ? 1 : 0;
            // Buying is offered only for product, food and service types, and never for store 1.
            if (item.getStoreId() != 1 && n != 0) {
                final AppCompatButton buyNowBtn = (AppCompatButton) this.findViewCached(R.id.buyNowBtn);
                Intrinsics.checkNotNullExpressionValue(buyNowBtn, "buyNowBtn");
                buyNowBtn.setVisibility(0);
            } else {
                final AppCompatButton buyNowBtn2 = (AppCompatButton) this.findViewCached(R.id.buyNowBtn);
                Intrinsics.checkNotNullExpressionValue(buyNowBtn2, "buyNowBtn");
                buyNowBtn2.setVisibility(8);
            }
            final Store store = item.getStore();
            Place region;
            String regionName;
            String lowerRegion;
            if (store != null && (region = store.getRegion()) != null && (regionName = region.getName()) != null) {
                lowerRegion = regionName.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerRegion, "(this as java.lang.String).toLowerCase()");
            } else {
                lowerRegion = null;
            }
            // Addis Ababa locations are shown by zone, everywhere else by city
            String cityName;
            if (Intrinsics.areEqual(lowerRegion, "addis ababa")) {
                final Store store1 = item.getStore();
                Place zone;
                if (store1 == null || (zone = store1.getZone()) == null || (cityName = zone.getName()) == null) {
                    cityName = "";
                }
            } else {
                final Store store1 = item.getStore();
                Place city;
                if (store1 == null || (city = store1.getCity()) == null || (cityName = city.getName()) == null) {
                    cityName = "";
                }
            }
            final TextView cityTv = (TextView) this.findViewCached(R.id.cityTv);
            Intrinsics.checkNotNullExpressionValue(cityTv, "cityTv");
            cityTv.setText(cityName);
            // A discount above 0 shows the struck price, the discounted price and the percentage,
            // and hides the plain price.
            final boolean b5 = item.getDiscount() > 0;
            int visibility;
            if (b5) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            final TextView price_tv_strike = (TextView) this.findViewCached(R.id.price_tv_strike);
            Intrinsics.checkNotNullExpressionValue(price_tv_strike, "price_tv_strike");
            final TextPaint paint = price_tv_strike.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "price_tv_strike.paint");
            paint.setStrikeThruText(b5);
            final TextView discounted_price = (TextView) this.findViewCached(R.id.discounted_price);
            Intrinsics.checkNotNullExpressionValue(discounted_price, "discounted_price");
            discounted_price.setVisibility(visibility);
            final TextView price_tv_strike2 = (TextView) this.findViewCached(R.id.price_tv_strike);
            Intrinsics.checkNotNullExpressionValue(price_tv_strike2, "price_tv_strike");
            price_tv_strike2.setVisibility(visibility);
            final TextView discountPercent = (TextView) this.findViewCached(R.id.discountPercent);
            Intrinsics.checkNotNullExpressionValue(discountPercent, "discountPercent");
            discountPercent.setVisibility(visibility);
            final TextView discountPercent2 = (TextView) this.findViewCached(R.id.discountPercent);
            Intrinsics.checkNotNullExpressionValue(discountPercent2, "discountPercent");
            final StringBuilder sb = new StringBuilder();
            // Percentage of the selected variant's price, or of the item's price when none is
            // selected: discount 50 on price 200 gives 25.0. The text is set even when the view is
            // hidden.
            sb.append(Math.rint(item.getDiscount() / ((selectedVariant != null) ? selectedVariant.getPrice() : item.getPrice()) * 100.0));
            sb.append("% \u1245\u1293\u123d\"");
            discountPercent2.setText(sb.toString());
            final TextView price_tv = (TextView) this.findViewCached(R.id.price_tv);
            Intrinsics.checkNotNullExpressionValue(price_tv, "price_tv");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(PriceText.priceText(item, selectedVariant));
            sb2.append(" \u1265\u122d");
            price_tv.setText(sb2.toString());
            final TextView price_tv_strike3 = (TextView) this.findViewCached(R.id.price_tv_strike);
            Intrinsics.checkNotNullExpressionValue(price_tv_strike3, "price_tv_strike");
            price_tv_strike3.setText(PriceText.priceText(item, selectedVariant));
            final TextView price_tv2 = (TextView) this.findViewCached(R.id.price_tv);
            Intrinsics.checkNotNullExpressionValue(price_tv2, "price_tv");
            price_tv2.setVisibility(item.getDiscount() == 0 ? 0 : 8);
            final TextView discounted_price2 = (TextView) this.findViewCached(R.id.discounted_price);
            Intrinsics.checkNotNullExpressionValue(discounted_price2, "discounted_price");
            final Variant variant = this.selectedVariant;
            String discountedPrice;
            // The discount is a flat amount: variant price 300 with discount 50 shows 250.0.
            if (variant != null) {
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
                    discountedPrice = PriceText.formatPrice(item.getPrice() - item.getDiscount()) + " \u1265\u122d";
                }
            }
            discounted_price2.setText(discountedPrice);
            final TextView ratingText = (TextView) this.findViewCached(R.id.ratingText);
            Intrinsics.checkNotNullExpressionValue(ratingText, "ratingText");
            ratingText.setText(String.valueOf(item.getRating()));
            final RatingBar ratingBar = (RatingBar) this.findViewCached(R.id.ratingBar);
            Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBar");
            ratingBar.setRating((float) item.getRating());
            final TextView viewCountTv = (TextView) this.findViewCached(R.id.viewCountTv);
            Intrinsics.checkNotNullExpressionValue(viewCountTv, "viewCountTv");
            viewCountTv.setText("" + item.getViewCount() + '+');
            final TextView favoriteTv = (TextView) this.findViewCached(R.id.favoriteTv);
            Intrinsics.checkNotNullExpressionValue(favoriteTv, "favoriteTv");
            favoriteTv.setText(String.valueOf(item.getLikeCount()));
            final String specs = item.getSpecs();
            FrameLayout specsContainer;
            int specsVisibility;
            if (specs != null && !StringsKt.isBlank(specs)) {
                final JsonElement json = JsonParser.parseString(item.getSpecs());
                final SpecPresenter specsPresenter = (SpecPresenter) this.findViewCached(R.id.specsPresenter);
                Intrinsics.checkNotNullExpressionValue(json, "json");
                final JsonObject jsonObject = json.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(jsonObject, "json.asJsonObject");
                specsPresenter.setSpecs(jsonObject);
                specsContainer = (MaterialCardView) this.findViewCached(R.id.specsContainer);
                Intrinsics.checkNotNullExpressionValue(specsContainer, "specsContainer");
                specsVisibility = 0;
            } else {
                specsContainer = (MaterialCardView) this.findViewCached(R.id.specsContainer);
                Intrinsics.checkNotNullExpressionValue(specsContainer, "specsContainer");
                specsVisibility = 8;
            }
            specsContainer.setVisibility(specsVisibility);
            final TextView itemName = (TextView) this.findViewCached(R.id.itemName);
            Intrinsics.checkNotNullExpressionValue(itemName, "itemName");
            itemName.setText(item.getName());
            // Only product and food show shipping details. Every other type, including service,
            // shows "N/A".
            if (!Intrinsics.areEqual(item.getType(), "product") && !Intrinsics.areEqual(item.getType(), "food")) {
                final TextView shippingDetail = (TextView) this.findViewCached(R.id.shippingDetail);
                Intrinsics.checkNotNullExpressionValue(shippingDetail, "shippingDetail");
                shippingDetail.setText("N/A");
            } else {
                final TextView shippingDetail2 = (TextView) this.findViewCached(R.id.shippingDetail);
                Intrinsics.checkNotNullExpressionValue(shippingDetail2, "shippingDetail");
                final double shippingPrice = item.getShippingPrice();
                final StringBuilder sb5 = new StringBuilder();
                // A shipping price of exactly 0.0 shows the free-shipping text instead of an
                // amount.
                if (shippingPrice == 0.0) {
                    sb5.append(this.getString(R.string.free_shipping));
                    sb5.append('\n');
                } else {
                    sb5.append(String.valueOf(item.getShippingPrice()));
                    sb5.append(" ብር\n");
                }
                sb5.append((Object) item.getShippingNote());
                shippingDetail2.setText(sb5.toString());
            }
            final TextView itemDescription = (TextView) this.findViewCached(R.id.itemDescription);
            Intrinsics.checkNotNullExpressionValue(itemDescription, "itemDescription");
            String description;
            if ((description = item.getDescription()) == null) {
                description = "";
            }
            // The overload that takes flags exists only from API 24, so older releases use the
            // one-argument form.
            itemDescription.setText((Build.VERSION.SDK_INT >= 24) ? Html.fromHtml(description, 63) : Html.fromHtml(description));
            final Store store3 = item.getStore();
            if (store3 != null) {
                final ImageView storeImage = (ImageView) this.findViewCached(R.id.storeImage);
                Intrinsics.checkNotNullExpressionValue(storeImage, "storeImage");
                final StringBuilder sb6 = new StringBuilder();
                sb6.append(ApiClient.baseUrl);
                sb6.append("/");
                sb6.append((Object) store3.getImageUrl());
                ImageLoading.loadImage(storeImage, sb6.toString(), this);
                final TextView storeName = (TextView) this.findViewCached(R.id.storeName);
                Intrinsics.checkNotNullExpressionValue(storeName, "storeName");
                storeName.setText(store3.getName());
                final Place storeRegion = store3.getRegion();
                String storeRegionName;
                String lowerStoreRegion;
                if (storeRegion != null && (storeRegionName = storeRegion.getName()) != null) {
                    lowerStoreRegion = storeRegionName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerStoreRegion, "(this as java.lang.String).toLowerCase()");
                } else {
                    lowerStoreRegion = null;
                }
                String storeAddress;
                // Same zone-or-city rule as for cityTv, applied to the store card.
                if (Intrinsics.areEqual(lowerStoreRegion, "addis ababa")) {
                    final Place zone = store3.getZone();
                    if (zone == null) {
                        storeAddress = "";
                    } else {
                        storeAddress = zone.getName();
                        if (storeAddress == null) {
                            storeAddress = "";
                        }
                    }
                } else {
                    final Place city = store3.getCity();
                    if (city == null) {
                        storeAddress = "";
                    } else {
                        storeAddress = city.getName();
                        if (storeAddress == null) {
                            storeAddress = "";
                        }
                    }
                }
                final TextView storeAddress2 = (TextView) this.findViewCached(R.id.storeAddress);
                Intrinsics.checkNotNullExpressionValue(storeAddress2, "storeAddress");
                storeAddress2.setText(storeAddress);
            }
        }
    }

    /**
     * Uses the item's phone and falls back to the store's. ACTION_VIEW on a tel: URI opens the
     * dialer rather than placing the call.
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
     * Stops location updates started by requestLocation. Both fusedLocationClient and
     * locationCallback are set in onCreate, and this throws if either is missing.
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
            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
            throw null;
        }
        final LocationCallback locationCallback = this.locationCallback;
        if (locationCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
            throw null;
        }
        fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    /**
     * The Maps MapView needs its host to forward lifecycle events. This and the callbacks below
     * pass each one to the map inside addressView.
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

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.handleIntent(intent);
        }
    }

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
        // The map writes its state into the bundle before the superclass saves the rest.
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

    public final int getInsetSize() {
        return ((Number) this.insetSize.getValue()).intValue();
    }

    /**
     * Starts location updates with a default LocationRequest. Results arrive in locationCallback.
     */
    @AfterPermissionGranted(732)
    @SuppressLint({ "MissingPermission" })
    public final void requestLocation() {
        final String s = "android.permission.ACCESS_COARSE_LOCATION";
        final String str = "android.permission.ACCESS_FINE_LOCATION";
        final String[] elements = { s, str };
        final boolean has = EasyPermissions.hasPermissions(this, Arrays.copyOf(elements, 2));
        if (has) {
            final FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
            if (fusedLocationClient != null) {
                final LocationRequest locationRequest = new LocationRequest();
                final LocationCallback locationCallback = this.locationCallback;
                if (locationCallback != null) {
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
        }
        else {
            final String b = this.getString(R.string.permission_required);
            // Uses the same code, 732, as the annotation on this method. Keep the two in step.
            final int requestCode = 732;
            EasyPermissions.requestPermissions(this, b, requestCode, Arrays.copyOf(elements, 2));
        }
    }
}
