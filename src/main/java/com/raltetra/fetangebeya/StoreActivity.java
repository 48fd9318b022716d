/*
 * Shows one store: a header with name, address and image, and a four-span grid holding a top-items
 * carousel followed by the store's items. onCreate builds the grid, wires the buttons and
 * view-model observers and puts placeholder rows in both sections. It then calls loadStore, which
 * parses the store from the launching intent's JSON extra, hands it to the view model and fills
 * the header. The parsed store is shared: the click listeners read it when clicked, and
 * onNewIntent replaces it.
 */
package com.raltetra.fetangebeya;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import common.extensions.ImageLoading;

import com.raltetra.fetangebeya.views.EmptyRecyclerView;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Store;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.address.BaseActivity;
import app.address.StoreItemClickListener;
import app.address.StoreShimmerObserver;
import app.itemdetail.tasks.StoreViewModel;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.CarouselItem;
import app.list.items.DividedItem;
import app.list.items.IconRowItem;
import app.list.items.InsetItem;
import app.list.items.InsetPlaceholderItem;
import app.list.items.ItemGroup;
import app.list.items.ProductItem;
import app.network.ApiClient;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpacedDividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.ui.holders.ItemViewHolder;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public final class StoreActivity extends BaseActivity {
    /**
     * Null until an intent carries a parseable store extra; StoreActionListener checks for null
     * before using it.
     */
    public Store store;
    public CarouselItem carousel;
    public ItemSection bannerCarouselSection;
    public ItemSection mainItemSection;
    public StoreViewModel viewModel;
    /**
     * Created on the first lookup; maps view ids to the views found for them.
     */
    public HashMap findViewCache;
    /**
     * A single adapter holds both sections. Their order in the list passed to update is their
     * order on screen.
     */
    public final GroupAdapter<ItemViewHolder> itemsAdapter = new GroupAdapter<>();
    /**
     * Defers reading the item_spacing dimension until first use, since resources are not usable
     * while the activity is being constructed.
     */
    public final Lazy itemSpacingDelegate;

    /**
     * The item travels as JSON from the application's shared Gson. With CLEAR_TOP, if an
     * ItemDetailActivity is already in the task, the activities above it are closed instead of
     * another one being stacked.
     */
    public static final void openItemDetail(StoreActivity activity, GebeyaItem item) {
        Intent intent = new Intent(activity, ItemDetailActivity.class);
        intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(item));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        activity.startActivity(intent, options.toBundle());
    }

    /**
     * A null list is ignored. Each element is cast to GebeyaItem and wrapped in a DividedItem, and
     * all of them reach the section in one update call, so three items become three DividedItems.
     */
    public static final void showMainItems(StoreActivity activity, List list) {
        if (list != null) {
            ItemSection section = activity.mainItemSection;
            ArrayList items = new ArrayList<>(list.size());
            for (GebeyaItem item : (List<GebeyaItem>) list) {
                items.add(new DividedItem(item, 0, null, 2));
            }
            section.update(items, true);
        }
    }

    /**
     * Does nothing when the extra is absent. The parsed result is stored even when Gson yields
     * null. Only a non-null store reaches the view model and the header views.
     */
    public final void loadStore(Intent intent) {
        String data = intent.getStringExtra("extra.store.data");
        if (data != null) {
            Type type = new StoreTypeToken().getType();
            Store store = (Store) GebeyaApplication.getInstance().gson.fromJson(data, type);
            this.store = store;
            if (store != null) {
                // Needs viewModel, so loadStore must not run before onCreate assigns it.
                viewModel.loadStore(store);
                TextView storeName = (TextView) findCachedViewById(R.id.storeName);
                storeName.setText(store.getName());
                TextView storeAddress = (TextView) findCachedViewById(R.id.storeAddress);
                StringBuilder builder = new StringBuilder();
                Place region = store.getRegion();
                // Region, zone and city names are joined by " . ", giving e.g. "Region . Zone .
                // City".
                StringBuilder regionPart = builder.append(region != null ? region.getName() : null).append(" . ");
                Place zone = store.getZone();
                StringBuilder zonePart = regionPart.append(zone != null ? zone.getName() : null).append(" . ");
                Place city = store.getCity();
                storeAddress.setText(zonePart.append(city != null ? city.getName() : null).toString());
                ImageView storeImage = (ImageView) findCachedViewById(R.id.storeImage);
                StringBuilder imageUrl = new StringBuilder();
                // The image path is appended to the API base URL with a slash between them.
                ImageLoading.loadImage(storeImage, imageUrl.append(ApiClient.baseUrl).append("/").append(store.getImageUrl()).toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedViewById call below.
        setContentView(R.layout.activity_store);
        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        GroupAdapter<ItemViewHolder> adapter = itemsAdapter;
        adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                // Rows that are not ProductItem, or whose item is null, are ignored.
                if ((Object) item instanceof ProductItem) {
                    GebeyaItem product = ((ProductItem) (Object) item).item;
                    if (product != null) {
                        StoreActivity.openItemDetail(StoreActivity.this, product);
                    }
                }
            }
        };
        // Must be set before the layout manager is created, because its constructor reads
        // spanCount; the adapter's span lookup then supplies each row's span size.
        adapter.spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(this, itemsAdapter.spanCount);
        manager.setSpanSizeLookup(itemsAdapter.spanSizeLookup);
        EmptyRecyclerView itemsRecycler = (EmptyRecyclerView) findCachedViewById(R.id.itemsRecycler);
        itemsRecycler.setLayoutManager(manager);
        itemsRecycler.addItemDecoration(new DividerDecoration(0, getItemSpacing(), 0));
        itemsRecycler.addItemDecoration(new SpanOffsetDecoration(getItemSpacing(), "inset_type", "inset"));
        itemsRecycler.setAdapter(itemsAdapter);
        ((MaterialButton) findCachedViewById(R.id.getDirection)).setOnClickListener(new StoreActionListener(0, this));
        StoreViewModel storeViewModel = viewModel;
        // Mode 0 observes the full item list and mode 1 the filtered list; LiveData delivers to
        // them only while the activity is at least started.
        storeViewModel.itemsLiveData.observe(this, new StoreItemsObserver<>(0, this));
        storeViewModel.filteredItemsLiveData.observe(this, new StoreItemsObserver<>(1, this));
        storeViewModel.uiState.observe(this, new StoreShimmerObserver<>(this));
        ArrayList sections = new ArrayList<>();
        bannerCarouselSection = new ItemSection(new IconRowItem(null, null, Integer.valueOf(R.string.top_items), null, null, null, null, null, 251));
        SpacedDividerDecoration carouselDecoration = new SpacedDividerDecoration(0, getItemSpacing());
        GroupAdapter carouselAdapter = new GroupAdapter<>();
        carouselAdapter.onItemClickListener = new StoreItemClickListener(this);
        // The carousel has its own adapter and click listener, separate from itemsAdapter, and
        // holds its rows in a nested list.
        CarouselItem carouselItem = carousel = new CarouselItem(carouselDecoration, carouselAdapter, null, 4);
        bannerCarouselSection.add(carouselItem);
        // A placeholder fills the carousel until data arrives.
        carousel.adapter.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        sections.add(bannerCarouselSection);
        (this.mainItemSection = new ItemSection(new IconRowItem(null, null, Integer.valueOf(R.string.items), null, null, null, null, null, 251)))
                .add(new ItemGroup(new ArrayList<>()));
        // The main section starts with an empty group and one placeholder row.
        mainItemSection.update(CollectionsKt.listOf(new InsetPlaceholderItem()), true);
        sections.add(mainItemSection);
        // Sections appear in the order added: the carousel first, then the items.
        itemsAdapter.update(sections);
        Intent intent = getIntent();
        // Runs last, so the view model and adapters exist when the store is loaded.
        loadStore(intent);
        ((FloatingActionButton) findCachedViewById(R.id.share_store)).setOnClickListener(new StoreActionListener(1, this));
    }

    /**
     * Only creates the lazy; the spacing is first computed in onCreate when the decorations are
     * built.
     */
    public StoreActivity() {
        final class ItemSpacingProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return StoreActivity.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }

            public ItemSpacingProvider() {
                super(0);
            }
        }
        itemSpacingDelegate = LazyKt.lazy(new ItemSpacingProvider());
    }

    // Finds a view by id once and keeps it for later lookups
    public View findCachedViewById(int id) {
        // A lookup that finds nothing stores null, which reads back as a miss, so that id is
        // searched again next time.
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public final int getItemSpacing() {
        return ((Number) itemSpacingDelegate.getValue()).intValue();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            loadStore(intent);
        }
    }
}
