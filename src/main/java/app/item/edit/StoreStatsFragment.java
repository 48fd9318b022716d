/*
 * Shows store statistics in an 8-column grid. bindContent sets up the GroupAdapter and
 * GridLayoutManager and adds decorations spaced by a quarter of the item_spacing dimension. It
 * builds one ItemSection with a header and an empty ItemGroup and keeps it as mainSection before
 * any observer is registered. It then observes the app's current store through
 * StoreStatsReloadObserver, the view model's load state through LoadStateObserver, and its stats
 * through StatsObserver, which fills mainSection. Pull to refresh calls refreshStore, which
 * launches StoreStatLoader on the IO dispatcher only when a store is set.
 */
package app.item.edit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragment.shimmer.ShimmerFragment;
import app.mystore.viewmodel.StoreStatLoader;
import app.mystore.viewmodel.StoreStatViewModel;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Store;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.IconRowItem;
import app.list.items.ItemGroup;
import app.shop.items.decor.DebugBoundsDecoration;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.ui.holders.ItemViewHolder;

public final class StoreStatsFragment extends ShimmerFragment {
    /**
     * Same id-to-view cache as ReviewFragment's, filled inline in bindContent and cleared on view
     * teardown.
     */
    public HashMap viewCache;
    public GridLayoutManager layoutManager;
    public ItemSection mainSection;
    public final Lazy viewModelDelegate;
    public final GroupAdapter<ItemViewHolder> itemAdapter = new GroupAdapter<>();
    /**
     * Lazy because reading resources needs an attached fragment; first read in bindContent.
     */
    public final Lazy insetSizeDelegate;
    /**
     * This order sets the order of the stat items and must line up with the entries of the
     * stat_labels array.
     */
    public final String[] statKeys = {"allPostsInPlatform", "postCount", "likeCount", "viewCount", "followCount", "totalOrders", "pendingOrders", "shippedOrders", "canceledOrders", "deliveredOrders"};

    public final StoreStatViewModel getViewModel() {
        return (StoreStatViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_mystats;
    }

    @Override
    public void bindContent(View root, Bundle savedInstanceState) {
        this.itemAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                // Clicks on stat items do nothing
            }
        };
        // Set before the layout manager is built, because its column count is read on the next
        // line.
        this.itemAdapter.spanCount = 8;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), this.itemAdapter.spanCount);
        // The adapter's lookup decides how many of the 8 columns each item spans.
        layoutManager.setSpanSizeLookup(this.itemAdapter.spanSizeLookup);
        this.layoutManager = layoutManager;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(this.layoutManager);
        // A quarter of item_spacing; for example, 16 px gives 4 px.
        recyclerView.addItemDecoration(new DividerDecoration(0, ((Number) this.insetSizeDelegate.getValue()).intValue() / 4, 0));
        recyclerView.addItemDecoration(new SpanOffsetDecoration(((Number) this.insetSizeDelegate.getValue()).intValue() / 4, "inset_type", "inset"));
        recyclerView.addItemDecoration(new DebugBoundsDecoration(recyclerView.getContext()));
        recyclerView.setAdapter(this.itemAdapter);
        int swiperefresh = R.id.swiperefresh;
        // The swipe layout is looked up through getView(), not the root argument, so the
        // fragment's view must already be set here; otherwise refreshView stays null and the
        // listener cannot be attached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View refreshView = (View) this.viewCache.get(swiperefresh);
        if (refreshView == null) {
            View contentView = getView();
            if (contentView == null) {
                refreshView = null;
            } else {
                refreshView = contentView.findViewById(swiperefresh);
                this.viewCache.put(swiperefresh, refreshView);
            }
        }
        ((SwipeRefreshLayout) refreshView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                StoreStatsFragment.refreshStore(StoreStatsFragment.this);
            }
        });
        ArrayList sections = new ArrayList();
        ItemSection itemSection = new ItemSection();
        itemSection.setHeader(new IconRowItem(null, null, R.string.header_mystats, null, null, null, null, null, 251));
        itemSection.add(new ItemGroup(new ArrayList()));
        // Stored before StatsObserver is registered below, since that observer writes into this
        // section.
        this.mainSection = itemSection;
        sections.add(itemSection);
        this.itemAdapter.addAll(sections);
        // All three observers use the view lifecycle, so they are removed when the view is
        // destroyed and registered again on the next bindContent.
        GebeyaApplication.getInstance().store.observe(getViewLifecycleOwner(), new StoreStatsReloadObserver<>(this));
        getViewModel().storeState.observe(getViewLifecycleOwner(), new LoadStateObserver(this));
        getViewModel().stats.observe(getViewLifecycleOwner(), new StatsObserver(this));
    }

    public static final void refreshStore(StoreStatsFragment fragment) {
        // Without a current store, no stats request is started.
        Store store = GebeyaApplication.getInstance().store.getValue();
        if (store != null) {
            StoreStatViewModel viewModel = fragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> new StoreStatLoader(viewModel, store).getStoreStat(cont));
        }
    }

    @Override
    public void onDestroyContent() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public StoreStatsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(fragmentProvider);
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(StoreStatViewModel.class), viewModelStoreProvider, null);
        // Lazily reads the inset dimension used by the item decorations
        final class InsetSizeProvider extends Lambda<Integer> implements Function0<Integer> {
            @Override
            public Integer invoke() {
                // Pixel size of item_spacing, read on first use and then reused for both
                // decorations.
                return StoreStatsFragment.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }

            public InsetSizeProvider() {
                super(0);
            }
        }
        this.insetSizeDelegate = LazyKt.lazy(new InsetSizeProvider());
    }
}
