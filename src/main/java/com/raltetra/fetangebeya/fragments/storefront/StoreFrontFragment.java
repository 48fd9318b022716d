/*
 * Builds and fills the storefront screen, a four-span grid list whose sections pair a header row
 * with a carousel or item group: categories, the user's city, new, featured, cars, property,
 * foods, products, top stores and all items. bindContent creates every section, keeps in fields
 * the parts that later updates need, observes the view model's live data and the application's
 * category list, then calls loadData to start the fetches. The static submit methods turn a model
 * list into list items and update one section or carousel, so they need bindContent to have set
 * that field first. Clicks in the main list or any carousel go through openItem.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.GroupAdapter;
import app.list.GroupDataObserver;
import app.list.AdapterItem;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.ActionRowItem;
import app.list.items.BinderItem;
import app.list.items.CarouselItem;
import app.list.items.CategoryItem;
import app.list.items.DefaultItem;
import app.list.items.DividedItem;
import app.list.items.GridItem;
import app.list.items.InsetPlaceholderItem;
import app.list.items.ItemGroup;
import app.list.items.ProductItem;
import app.list.items.SimpleItem;
import app.list.items.StoreItem;
import app.shop.items.decor.DebugBoundsDecoration;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpacedDividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.ui.holders.ItemViewHolder;
import app.fragment.shimmer.ShimmerFragment;
import app.address.GetCategoriesCoroutine;
import app.storefront.cityitems.BannerListObserver;
import app.storefront.cityitems.CategoryListObserver;
import app.storefront.cityitems.LoadItemsByCityCoroutine;
import app.storefront.cityitems.LoadStorefrontCoroutine;
import app.storefront.cityitems.MyStoreClickListener;
import app.storefront.cityitems.NavigateAddNewClickListener;
import app.storefront.cityitems.PlacePickerClickListener;
import app.storefront.cityitems.SearchClickListener;
import app.storefront.cityitems.StoreFrontStateObserver;
import app.storefront.cityitems.StoreFrontViewModel;
import app.storefront.cityitems.StoreListObserver;
import app.storefront.cityitems.StorefrontDataObserver;
import app.auth.AuthManager;
import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SearchActivity;
import com.raltetra.fetangebeya.StoreActivity;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.Category;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.StorefrontData;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class StoreFrontFragment extends ShimmerFragment {
    /**
     * City picked for the in-your-city row; when set, updateCityHeader titles the header with its
     * name and loads items for it, ahead of any user address.
     */
    public Place selectedPlace;
    /**
     * Maps view ids to views found under the fragment's view; it is created on first lookup and
     * emptied when the view is destroyed.
     */
    public HashMap findViewCache;
    /**
     * The carousels and sections below are assigned in bindContent; the code that reads them
     * checks for null and throws UninitializedPropertyAccessException when called before that.
     */
    public CarouselItem categoryGroup;
    public CarouselItem newItemsGroup;
    public CarouselItem storeGroup;
    public ItemSection mainItemSection;
    public ItemSection carsSection;
    public ItemSection propertySection;
    public ItemSection foodsSection;
    public ItemSection productSection;
    public CarouselItem inCityGroup;
    public ItemSection categorySection;
    public CarouselItem featuredGroup;
    /**
     * Grid manager whose span sizes come from the adapter's span lookup, so each item decides how
     * many of the four columns it takes.
     */
    public GridLayoutManager groupLayoutManager;
    public RecyclerView recyclerView;
    /**
     * View model resolved lazily on the first getViewModel call, scoped to this fragment's own
     * ViewModelStore.
     */
    public final Lazy viewModelDelegate;
    /**
     * Top-level adapter for the whole screen; its entries are the sections built in bindContent.
     */
    public final GroupAdapter<ItemViewHolder> adapter;
    /**
     * Item spacing in pixels, read from resources once on first use, which needs the fragment to
     * be attached.
     */
    public final Lazy insetSizeDelegate;

    public StoreFrontFragment() {
        // The provider hands back this fragment and ViewModelStoreProvider asks it for its store,
        // so the view model is kept per fragment rather than per activity.
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // With no factory producer given, the library uses this fragment's default view-model
        // factory.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoreFrontViewModel.class), new ViewModelStoreProvider(ownerProvider), null);
        this.adapter = new GroupAdapter<>();
        // Reads the item_spacing dimension in pixels; it runs inside the lazy, so the first
        // getInsetSize call must come after the fragment has a context.
        final class InsetSize extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return StoreFrontFragment.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }

            public InsetSize() {
                super(0);
            }
        }
        this.insetSizeDelegate = LazyKt.lazy(new InsetSize());
        // The rainbow palettes are wrapped in lazies that are not kept.
        LazyKt.lazy(new RainbowColors(0, this));
        LazyKt.lazy(new RainbowColors(1, this));
    }

    /**
     * Maps a clicked list item to a screen: products open item detail, categories open search and
     * stores open the store screen. The model object is serialized to JSON with the application's
     * shared Gson and passed as a string extra, and the launch uses a scene-transition animation
     * from the hosting activity.
     */
    public static final void openItem(StoreFrontFragment fragment, ListItem item) {
        Intent intent;
        ActivityOptions options;
        if (item instanceof ProductItem) {
            intent = new Intent(fragment.requireContext(), ItemDetailActivity.class);
            intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(((ProductItem) item).item));
            intent.setFlags(67108864);
            options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity());
        } else if (item instanceof CategoryItem) {
            intent = new Intent(fragment.requireContext(), SearchActivity.class);
            CategoryItem categoryItem = (CategoryItem) item;
            // Cars and property categories reach search by their type string alone; every other
            // category is sent whole as JSON under a different key. Example: a category whose type
            // is "cars" puts "cars" under extra.search.type and no category JSON.
            if (Intrinsics.areEqual(categoryItem.category.getType(), "cars") || Intrinsics.areEqual(categoryItem.category.getType(), "property")) {
                intent.putExtra("extra.search.type", categoryItem.category.getType());
            } else {
                intent.putExtra("extra.search.category", GebeyaApplication.getInstance().gson.toJson(categoryItem.category));
            }
            options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity());
        } else if (item instanceof StoreItem) {
            intent = new Intent(fragment.requireContext(), StoreActivity.class);
            intent.putExtra("extra.store.data", GebeyaApplication.getInstance().gson.toJson(((StoreItem) item).store));
            options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity());
        } else {
            // Any other item kind returns before an intent is built, so nothing starts.
            return;
        }
        Intrinsics.checkNotNullExpressionValue(options, "ActivityOptions.makeScen\u2026mation(requireActivity())");
        // startActivity needs the fragment to be attached to a host; the options bundle carries
        // the transition.
        fragment.startActivity(intent, options.toBundle());
    }

    // The list is not used.
    public static final void handleEmptyList(StoreFrontFragment fragment, List list) {
    }

    /**
     * Wraps each car in a DividedItem sized by the item_column_span integer resource and updates
     * the cars section directly. The list must not be null, since it is iterated without a check.
     */
    public static final void submitCars(StoreFrontFragment fragment, List items) {
        int columnCount = fragment.getResources().getInteger(R.integer.item_column_span);
        // collectionSizeOrDefault presizes the row list to the input's size, using 10 only when
        // the input is not a Collection.
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (GebeyaItem item : (List<GebeyaItem>) items) {
            rows.add(new DividedItem(item, columnCount, null, 4));
        }
        ItemSection itemSection = fragment.carsSection;
        if (itemSection != null) {
            itemSection.update((List) rows, true);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property carsSection has not been initialized");
        }
    }

    /**
     * Keeps only categories whose icon name has an entry in the application's iconResIds map, then
     * builds a CategoryItem with that resource id for each and updates the category carousel.
     * Example: three categories where one icon has no entry give two carousel items.
     */
    public static final void submitCategories(StoreFrontFragment fragment, List categories) {
        Collection withIcon = new ArrayList();
        for (Object category : categories) {
            if (GebeyaApplication.getInstance().iconResIds.get(((Category) category).getIcon()) != null) {
                withIcon.add(category);
            }
        }
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(withIcon, 10));
        Iterator iterator = withIcon.iterator();
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            Object iconResId = GebeyaApplication.getInstance().iconResIds.get(category.getIcon());
            // The first pass kept only categories with a non-null lookup, so this check holds as
            // long as the map is unchanged between the two passes.
            Intrinsics.checkNotNull(iconResId);
            rows.add(new CategoryItem(category, ((Number) iconResId).intValue(), 4));
        }
        CarouselItem carouselItem = fragment.categoryGroup;
        if (carouselItem != null) {
            carouselItem.adapter.update((List) rows, true);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property categoryGroup has not been initialized");
        }
    }

    /**
     * Delegates to updateInCity, which decides between a prompt, the items, or leaving the
     * carousel as it is.
     */
    public static final void submitYourCity(StoreFrontFragment fragment, List items) {
        fragment.updateInCity(items);
    }

    /**
     * A null list is ignored; otherwise each item becomes a SimpleItem with -1 as its second
     * argument and the featured carousel's adapter is updated with them.
     */
    public static final void submitFeatured(StoreFrontFragment fragment, List items) {
        if (items != null) {
            CarouselItem carouselItem = fragment.featuredGroup;
            if (carouselItem != null) {
                GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
                Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (GebeyaItem item : (List<GebeyaItem>) items) {
                    rows.add(new SimpleItem(item, Integer.valueOf(-1)));
                }
                groupAdapter.update((List) rows, true);
            } else {
                throw new UninitializedPropertyAccessException("lateinit property featuredGroup has not been initialized");
            }
        }
    }

    /**
     * Same flow as submitCars, aimed at the foods section; the list must not be null.
     */
    public static final void submitFoods(StoreFrontFragment fragment, List items) {
        int columnCount = fragment.getResources().getInteger(R.integer.item_column_span);
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (GebeyaItem item : (List<GebeyaItem>) items) {
            rows.add(new DividedItem(item, columnCount, null, 4));
        }
        ItemSection itemSection = fragment.foodsSection;
        if (itemSection != null) {
            itemSection.update((List) rows, true);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property foodsSection has not been initialized");
        }
    }

    /**
     * Null is ignored; each item becomes a GridItem whose span comes from the grid_item_span
     * integer resource, read again for every item.
     */
    public static final void submitMainItems(StoreFrontFragment fragment, List items) {
        if (items != null) {
            ItemSection itemSection = fragment.mainItemSection;
            if (itemSection != null) {
                Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (GebeyaItem item : (List<GebeyaItem>) items) {
                    rows.add(new GridItem(item, null, fragment.getResources().getInteger(R.integer.grid_item_span), 2));
                }
                itemSection.update((List) rows, true);
                return;
            }
            throw new UninitializedPropertyAccessException("lateinit property mainItemSection has not been initialized");
        }
    }

    public static final void submitNewItems(StoreFrontFragment fragment, List items) {
        // The colour is resolved before the field check, so a context is required even when the
        // carousel is unset; the same colour resource is passed to this section's header row in
        // bindContent.
        int startColor = ContextCompat.getColor(fragment.requireContext(), R.color.storefront_new_items_text);
        CarouselItem carouselItem = fragment.newItemsGroup;
        if (carouselItem == null) {
            throw new UninitializedPropertyAccessException("lateinit property newItemsGroup has not been initialized");
        }
        GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (GebeyaItem item : (List<GebeyaItem>) items) {
            rows.add(new DefaultItem(item, null, Integer.valueOf(startColor), 2));
        }
        groupAdapter.update((List) rows, true);
    }

    /**
     * Same flow as submitCars, aimed at the products section; the list must not be null.
     */
    public static final void submitProducts(StoreFrontFragment fragment, List items) {
        int columnCount = fragment.getResources().getInteger(R.integer.item_column_span);
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (GebeyaItem item : (List<GebeyaItem>) items) {
            rows.add(new DividedItem(item, columnCount, null, 4));
        }
        ItemSection itemSection = fragment.productSection;
        if (itemSection != null) {
            itemSection.update((List) rows, true);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property productSection has not been initialized");
        }
    }

    /**
     * Same flow as submitCars, aimed at the property section; the list must not be null.
     */
    public static final void submitProperties(StoreFrontFragment fragment, List items) {
        int columnCount = fragment.getResources().getInteger(R.integer.item_column_span);
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (GebeyaItem item : (List<GebeyaItem>) items) {
            rows.add(new DividedItem(item, columnCount, null, 4));
        }
        ItemSection itemSection = fragment.propertySection;
        if (itemSection != null) {
            itemSection.update((List) rows, true);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property propertySection has not been initialized");
        }
    }

    /**
     * Unlike the other submit methods, an unset storeGroup is skipped without throwing, so store
     * lists that arrive before bindContent are dropped.
     */
    public static final void submitStores(StoreFrontFragment fragment, List items) {
        if (items != null) {
            CarouselItem carouselItem = fragment.storeGroup;
            if (carouselItem != null) {
                GroupAdapter<ItemViewHolder> groupAdapter = carouselItem.adapter;
                Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Store store : (List<Store>) items) {
                    rows.add(new StoreItem(store));
                }
                groupAdapter.update((List) rows, true);
            }
        }
    }

    /**
     * Builds a carousel with its own adapter whose clicks also go through openItem;
     * backgroundResId is passed to CarouselItem as given and may be null.
     */
    public final CarouselItem createGroup(Integer backgroundResId) {
        // The gap between carousel items is two-thirds of the inset, truncated to whole pixels.
        // Example: an inset of 24 px gives 24 / 1.5 = 16 px.
        SpacedDividerDecoration decoration = new SpacedDividerDecoration(0, (int) (getInsetSize() / 1.5F));
        GroupAdapter adapter = new GroupAdapter<>();
        adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(view, "view");
                StoreFrontFragment.openItem(StoreFrontFragment.this, item);
            }
        };
        return new CarouselItem(decoration, adapter, backgroundResId);
    }

    public final int getInsetSize() {
        // Unboxes the lazily read spacing; only the first call touches resources.
        return ((Number) this.insetSizeDelegate.getValue()).intValue();
    }

    public final StoreFrontViewModel getViewModel() {
        return (StoreFrontViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Starts the fetches: when the application has no category list yet, a GlobalScope coroutine
     * on the IO dispatcher loads it and outlives this fragment. The storefront load then runs in
     * the view model's scope, so it is cancelled when the view model is cleared. It runs on first
     * bind and on each swipe-to-refresh.
     */
    public final void loadData() {
        if (GebeyaApplication.getInstance().categories.getValue() == null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new GetCategoriesCoroutine(GebeyaApplication.getInstance()).execute(continuation));
        }
        StoreFrontViewModel viewModel = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadStorefrontCoroutine(viewModel, null));
    }

    /**
     * Chooses what the in-your-city row shows, in order: a selected place loads items for that
     * city; else a signed-in user with an address id gets that address's city and the cached city
     * items; a signed-in user without one gets an add-address prompt; a signed-out visitor gets
     * sign-in and sign-up buttons. It ends by notifying the header's observer so the new title is
     * redrawn.
     */
    public final void updateCityHeader(ActionRowItem headerRow) {
        AuthManager authManager = AuthManager.instance;
        // AuthManager.instance must be set before the storefront is shown, otherwise this throws
        // IllegalStateException.
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        Intrinsics.checkNotNull(authManager);
        User user = authManager.user;
        Place place = this.selectedPlace;
        String title;
        // The title starts as the selected place's name and falls back to the generic city string
        // when there is no place or no name.
        if (place == null || (title = place.getName()) == null) {
            title = getString(R.string.city);
        }
        headerRow.title = title;
        Place currentPlace = this.selectedPlace;
        List noItems = null;
        if (currentPlace != null) {
            CarouselItem inCityCarousel = this.inCityGroup;
            if (inCityCarousel == null) {
                throw new UninitializedPropertyAccessException("lateinit property inCityGroup has not been initialized");
            }
            // A placeholder fills the carousel while the city load runs on the IO dispatcher in
            // the view model's scope.
            inCityCarousel.adapter.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
            StoreFrontViewModel viewModel = getViewModel();
            Place cityPlace = this.selectedPlace;
            Intrinsics.checkNotNull(cityPlace);
            Intrinsics.checkNotNullParameter(cityPlace, "place");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadItemsByCityCoroutine(viewModel, cityPlace, null));
        } else if (user != null) {
            // When the user has no address id and the application holds saved addresses, the first
            // one is set on the user object, changing that shared object.
            if (!GebeyaApplication.getInstance().addresses.isEmpty()) {
                Address address = user.getAddress();
                if ((address != null ? address.getId() : null) == null) {
                    user.setAddress(CollectionsKt.first(GebeyaApplication.getInstance().addresses));
                }
            }
            Address address = user.getAddress();
            if ((address != null ? address.getId() : null) != null) {
                Address userAddress = user.getAddress();
                Place city;
                String cityName;
                // This replaces the title set above with the address's city name, or the city
                // string when any link in that chain is null.
                if (userAddress == null || (city = userAddress.getCity()) == null || (cityName = city.getName()) == null) {
                    cityName = getString(R.string.city);
                }
                headerRow.title = cityName;
                StorefrontData value = getViewModel().storefrontData.getValue();
                // Reuses the yourcity list already held in the view model's storefront data; null
                // is passed when none has loaded, and updateInCity ignores null.
                updateInCity(value != null ? value.getYourcity() : noItems);
            } else {
                CarouselItem inCityCarousel = this.inCityGroup;
                if (inCityCarousel == null) {
                    throw new UninitializedPropertyAccessException("lateinit property inCityGroup has not been initialized");
                }
                final class AddAddressBinder extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object viewHolder, Object position) {
                        // Each time the binder is invoked with a holder, it wires that row's
                        // add-address button to NavigateAddNewClickListener.
                        RecyclerView.ViewHolder holder = (ItemViewHolder) viewHolder;
                        View itemView = holder.itemView;
                        ((MaterialButton) itemView.findViewById(R.id.addNewAddressBtn))
                                .setOnClickListener(new NavigateAddNewClickListener(StoreFrontFragment.this));
                        return Unit.INSTANCE;
                    }

                    public AddAddressBinder() {
                        super(2);
                    }
                }
                inCityCarousel.adapter.update(CollectionsKt.listOf(new BinderItem(R.layout.storefront_add_address_prompt, new AddAddressBinder())), true);
            }
        } else {
            CarouselItem inCityCarousel = this.inCityGroup;
            if (inCityCarousel == null) {
                throw new UninitializedPropertyAccessException("lateinit property inCityGroup has not been initialized");
            }
            final class SignInBinder extends Lambda implements Function2 {
                @Override
                public Object invoke(Object viewHolder, Object position) {
                    // Attaches listeners to the prompt's sign-in and sign-up buttons, built from
                    // the same class and differing only in their first constructor argument.
                    RecyclerView.ViewHolder holder = (ItemViewHolder) viewHolder;
                    View itemView = holder.itemView;
                    ((MaterialButton) itemView.findViewById(R.id.signinBtn)).setOnClickListener(new SignClickListener(0, StoreFrontFragment.this));
                    ((MaterialButton) itemView.findViewById(R.id.signupBtn)).setOnClickListener(new SignClickListener(1, StoreFrontFragment.this));
                    return Unit.INSTANCE;
                }

                public SignInBinder() {
                    super(2);
                }
            }
            inCityCarousel.adapter.update(CollectionsKt.listOf(new BinderItem(R.layout.storefront_signin_prompt, new SignInBinder())), true);
        }
        // The observer is present only when the header has been attached to an adapter; position 0
        // is the header row itself.
        GroupDataObserver groupDataObserver = headerRow.observer;
        if (groupDataObserver != null) {
            groupDataObserver.onItemChanged(headerRow, 0);
        }
    }

    /**
     * Fills the in-your-city carousel from a list: null does nothing; an empty list with a
     * selected place shows a prompt to open a shop; otherwise the items appear only if the user
     * has an address id or a place is selected. Example: a signed-out visitor with no selected
     * place and five items leaves the carousel unchanged, still showing the sign-in prompt.
     */
    public final void updateInCity(List<GebeyaItem> items) {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        Intrinsics.checkNotNull(authManager);
        User user = authManager.user;
        if (items != null) {
            // An empty list without a selected place falls through to the next branch, where a
            // user with an address id gets the carousel updated with zero rows.
            if (items.isEmpty() && this.selectedPlace != null) {
                CarouselItem inCityCarousel = this.inCityGroup;
                if (inCityCarousel == null) {
                    throw new UninitializedPropertyAccessException("lateinit property inCityGroup has not been initialized");
                }
                final class OpenNewShopBinder extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object viewHolder, Object position) {
                        RecyclerView.ViewHolder holder = (ItemViewHolder) viewHolder;
                        View itemView = holder.itemView;
                        ((MaterialButton) itemView.findViewById(R.id.openNewShopBtn))
                                .setOnClickListener(new MyStoreClickListener(StoreFrontFragment.this));
                        return Unit.INSTANCE;
                    }

                    public OpenNewShopBinder(User user, List items) {
                        super(2);
                    }
                }
                inCityCarousel.adapter.update(CollectionsKt.listOf(new BinderItem(R.layout.storefront_open_shop_prompt, new OpenNewShopBinder(user, items))), true);
            } else if (this.inCityGroup != null) {
                Address address;
                Integer addressId;
                if (user != null && (address = user.getAddress()) != null) {
                    addressId = address.getId();
                } else {
                    addressId = null;
                }
                if (addressId != null || this.selectedPlace != null) {
                    CarouselItem inCityCarousel = this.inCityGroup;
                    if (inCityCarousel == null) {
                        throw new UninitializedPropertyAccessException("lateinit property inCityGroup has not been initialized");
                    }
                    GroupAdapter<ItemViewHolder> groupAdapter = inCityCarousel.adapter;
                    Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (GebeyaItem item : items) {
                        rows.add(new SimpleItem(item, null, 2));
                    }
                    groupAdapter.update(rows, true);
                }
            }
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        // Emptying the cache makes lookups after a new view is created search that view instead of
        // returning views from the destroyed one.
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns a view by id under the fragment's view and remembers each result. With no view yet,
     * null comes back and nothing is cached. A null result under an existing view is stored, but
     * the cache check treats null as a miss, so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.findViewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void bindContent(View root, Bundle bundle) {
        Intrinsics.checkNotNullParameter(root, "root");
        GroupAdapter<ItemViewHolder> groupAdapter = this.adapter;
        groupAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(view, "view");
                StoreFrontFragment.openItem(StoreFrontFragment.this, item);
            }
        };
        // The span count must be set before the layout manager is built, since the next lines read
        // it back from the adapter.
        groupAdapter.spanCount = 4;
        Context context = getContext();
        int spanCount = this.adapter.spanCount;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSpanSizeLookup(this.adapter.spanSizeLookup);
        this.groupLayoutManager = gridLayoutManager;
        RecyclerView recycler = (RecyclerView) root.findViewById(R.id.store_rv);
        Intrinsics.checkNotNullExpressionValue(recycler, "root.store_rv");
        this.recyclerView = recycler;
        GridLayoutManager layoutManager = this.groupLayoutManager;
        if (layoutManager == null) {
            throw new UninitializedPropertyAccessException("lateinit property groupLayoutManager has not been initialized");
        }
        recycler.setLayoutManager(layoutManager);
        // Decorations are added in this order: a divider spaced by a quarter of the inset, a span
        // offset given the full inset with the strings inset_type and inset, then debug bounds.
        // Example: an inset of 24 px gives a 6 px divider spacing.
        recycler.addItemDecoration(new DividerDecoration(0, getInsetSize() / 4, 0));
        recycler.addItemDecoration(new SpanOffsetDecoration(getInsetSize(), "inset_type", "inset"));
        Context recyclerContext = recycler.getContext();
        recycler.addItemDecoration(new DebugBoundsDecoration(recyclerContext));
        recycler.setAdapter(this.adapter);
        ((SwipeRefreshLayout) findCachedViewById(R.id.storeFrontRoot)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                StoreFrontFragment.this.loadData();
            }
        });
        ArrayList sections = new ArrayList();
        // The categories header has only title and subtitle strings; its carousel is filled by
        // submitCategories.
        this.categorySection = new ItemSection(new ActionRowItem(null, null, null, Integer.valueOf(R.string.storefront_categories), Integer.valueOf(R.string.storefront_categories_subtitle), null, null, null, null, null, null, 2023));
        CarouselItem categoryCarousel = this.categoryGroup = createGroup(null);
        ItemSection categoryHolder = this.categorySection;
        if (categoryHolder == null) {
            throw new UninitializedPropertyAccessException("lateinit property categorySection has not been initialized");
        }
        categoryHolder.add(categoryCarousel);
        ItemSection categoryRow = this.categorySection;
        if (categoryRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property categorySection has not been initialized");
        }
        sections.add(categoryRow);
        // The city header starts with the signed-in user's address city and falls back to the city
        // string for a signed-out visitor or any missing link.
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        Intrinsics.checkNotNull(authManager);
        User user = authManager.user;
        Address address;
        Place city;
        String cityName;
        if (user == null || (address = user.getAddress()) == null || (city = address.getCity()) == null
                || (cityName = city.getName()) == null) {
            cityName = getString(R.string.city);
            Intrinsics.checkNotNullExpressionValue(cityName, "getString(R.string.city)");
        }
        String moreText = getString(R.string.storefront_more);
        Integer locationIcon = Integer.valueOf(R.drawable.ic_location);
        Integer arrowIcon = Integer.valueOf(R.drawable.ic_arrow_forward);
        Integer subtitleRes = Integer.valueOf(R.string.storefront_in_your_city);
        SearchClickListener searchClickListener = new SearchClickListener(this, user);
        ActionRowItem cityHeader = new ActionRowItem(cityName, null, moreText, null, subtitleRes, arrowIcon, locationIcon, null, null, searchClickListener, null, 1418);
        // The title gets its own listener, given the header row itself, apart from the action
        // listener passed to the constructor.
        cityHeader.titleClickListener = new PlacePickerClickListener(this, cityHeader);
        ItemSection inCitySection = new ItemSection(cityHeader);
        // inCityGroup is assigned before updateCityHeader runs, because that method puts a
        // placeholder or prompt into it and throws when it is unset.
        inCitySection.add(this.inCityGroup = createGroup(null));
        sections.add(inCitySection);
        updateCityHeader(cityHeader);
        // New items get a carousel with a coloured background, started with a placeholder item
        // until submitNewItems updates it.
        ItemSection newItemsSection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_new_items), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, Integer.valueOf(R.color.storefront_new_items_bg), Integer.valueOf(R.color.storefront_new_items_text), new StoreFrontCategoryClickListener(5, this), null, 1107));
        (this.newItemsGroup = createGroup(Integer.valueOf(R.color.storefront_new_items_bg))).adapter.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        CarouselItem newItemsCarousel = this.newItemsGroup;
        if (newItemsCarousel == null) {
            throw new UninitializedPropertyAccessException("lateinit property newItemsGroup has not been initialized");
        }
        newItemsSection.add(newItemsCarousel);
        sections.add(newItemsSection);
        // Featured items also start with a placeholder until submitFeatured updates them.
        ItemSection featuredSection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_featured), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, null, null, new StoreFrontCategoryClickListener(4, this), null, 1491));
        (this.featuredGroup = createGroup(null)).adapter.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        CarouselItem featuredCarousel = this.featuredGroup;
        if (featuredCarousel == null) {
            throw new UninitializedPropertyAccessException("lateinit property featuredGroup has not been initialized");
        }
        featuredSection.add(featuredCarousel);
        sections.add(featuredSection);
        // Cars, property, foods, products and all-items hold a plain empty ItemGroup instead of a
        // carousel; their submit methods update the ItemSection itself, not a carousel adapter.
        this.carsSection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_cars), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, null, null, new StoreFrontCategoryClickListener(0, this), null, 1491));
        ItemGroup carsGroup = createEmptyGroup();
        ItemSection carsHolder = this.carsSection;
        if (carsHolder == null) {
            throw new UninitializedPropertyAccessException("lateinit property carsSection has not been initialized");
        }
        carsHolder.add(carsGroup);
        ItemSection carsRow = this.carsSection;
        if (carsRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property carsSection has not been initialized");
        }
        sections.add(carsRow);
        (this.propertySection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_property), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, null, null, new StoreFrontCategoryClickListener(1, this), null, 1491))).add(createEmptyGroup());
        ItemSection propertyRow = this.propertySection;
        if (propertyRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property propertySection has not been initialized");
        }
        sections.add(propertyRow);
        (this.foodsSection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_foods), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, null, null, new StoreFrontCategoryClickListener(2, this), null, 1491))).add(createEmptyGroup());
        ItemSection foodsRow = this.foodsSection;
        if (foodsRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property foodsSection has not been initialized");
        }
        sections.add(foodsRow);
        (this.productSection = new ItemSection(new ActionRowItem(null, null, getString(R.string.storefront_more), Integer.valueOf(R.string.storefront_products), null, Integer.valueOf(R.drawable.ic_arrow_forward), null, null, null, new StoreFrontCategoryClickListener(3, this), null, 1491))).add(createEmptyGroup());
        ItemSection productRow = this.productSection;
        if (productRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property productSection has not been initialized");
        }
        sections.add(productRow);
        // Top stores use a carousel with no placeholder, so the row stays empty until submitStores
        // fills it.
        ItemSection storeSection = new ItemSection(new ActionRowItem(null, null, null, Integer.valueOf(R.string.storefront_top_stores), null, null, null, null, null, null, null, 2039));
        storeSection.add(this.storeGroup = createGroup(null));
        sections.add(storeSection);
        (this.mainItemSection = new ItemSection(new ActionRowItem(null, null, null, Integer.valueOf(R.string.storefront_all_items), null, null, null, null, null, null, null, 2039))).add(createEmptyGroup());
        ItemSection mainItemsRow = this.mainItemSection;
        if (mainItemsRow == null) {
            throw new UninitializedPropertyAccessException("lateinit property mainItemSection has not been initialized");
        }
        sections.add(mainItemsRow);
        // All sections go to the adapter in one update, in the order they were added to the list.
        this.adapter.update(sections);
        StoreFrontViewModel viewModel = getViewModel();
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on each bindContent.
        viewModel.viewState.observe(getViewLifecycleOwner(), new StoreFrontStateObserver<>(viewModel, this));
        viewModel.newItemList.observe(getViewLifecycleOwner(), new StoreFrontItemsObserver<>(0, this));
        viewModel.bannerList.observe(getViewLifecycleOwner(), new BannerListObserver<>(this));
        viewModel.featuredList.observe(getViewLifecycleOwner(), new StoreFrontItemsObserver<>(1, this));
        viewModel.inCityList.observe(getViewLifecycleOwner(), new StoreFrontItemsObserver<>(2, this));
        viewModel.storeList.observe(getViewLifecycleOwner(), new StoreListObserver<>(this));
        viewModel.storefrontData.observe(getViewLifecycleOwner(), new StorefrontDataObserver<>(this));
        // Categories are observed on the application rather than the view model, matching the
        // application-level fetch in loadData.
        GebeyaApplication.getInstance().categories.observe(getViewLifecycleOwner(), new CategoryListObserver<>(this));
        // The first load starts only after every section field and observer is in place.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down so destroyed views are not kept.
        clearFindViewByIdCache();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_front;
    }

    /**
     * Each call returns a new empty group, so no two sections share one.
     */
    public final ItemGroup createEmptyGroup() {
        return new ItemGroup(new ArrayList<>());
    }
}
