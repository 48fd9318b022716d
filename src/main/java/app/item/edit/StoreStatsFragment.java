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

import x.a.n0;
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

/**
 * Grid of store statistics under one header section. It reloads when the app's store changes or on
 * pull-to-refresh.
 */
public final class StoreStatsFragment extends ShimmerFragment {
    public HashMap _$_findViewCache;
    public GridLayoutManager layoutManager;
    public ItemSection mainSection;
    public final g0.e_2 viewModel$delegate;
    public final GroupAdapter<ItemViewHolder> itemAdapter = new GroupAdapter<>();
    public final g0.e_2 insetSize$delegate;
    /**
     * This order must match R.array.stat_labels, because StatsObserver pairs each key with the
     * label at the same index.
     */
    public final String[] statKeys = {"allPostsInPlatform", "postCount", "likeCount", "viewCount", "followCount", "totalOrders", "pendingOrders", "shippedOrders", "canceledOrders", "deliveredOrders"};

    public final StoreStatViewModel getViewModel() {
        return (StoreStatViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_mystats;
    }

    @Override
    public void bindContent(View root, Bundle savedInstanceState) {
        this.itemAdapter.d = new OnItemClickListener() {
            @Override
            public final void a(ListItem<AdapterItem> item, View view) {
                // Clicks on stat items do nothing
            }
        };
        this.itemAdapter.e_4 = 8;
        // The grid's span count is read back from the adapter, so both use 8.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), this.itemAdapter.e_4);
        layoutManager.N = this.itemAdapter.i;
        this.layoutManager = layoutManager;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = this.layoutManager;
        recyclerView.setLayoutManager(gridLayoutManager);
        // Decorations use a quarter of the inset dimension. For example, a 16px inset gives 4px
        // spacing.
        recyclerView.g(new DividerDecoration(0, ((Number) this.insetSize$delegate.getValue()).intValue() / 4, 0));
        recyclerView.g(new SpanOffsetDecoration(((Number) this.insetSize$delegate.getValue()).intValue() / 4, "inset_type", "inset"));
        recyclerView.g(new DebugBoundsDecoration(recyclerView.getContext()));
        recyclerView.setAdapter(this.itemAdapter);
        int swiperefresh = R.id.swiperefresh;
        // Same per-id cached lookup as in ReviewFragment, written inline.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View refreshView = (View) this._$_findViewCache.get(swiperefresh);
        if (refreshView == null) {
            View contentView = getView();
            if (contentView == null) {
                refreshView = null;
            } else {
                refreshView = contentView.findViewById(swiperefresh);
                this._$_findViewCache.put(swiperefresh, refreshView);
            }
        }
        ((SwipeRefreshLayout) refreshView).setOnRefreshListener(new SwipeRefreshLayout.h() {
            @Override
            public final void a() {
                StoreStatsFragment.access$refreshStore(StoreStatsFragment.this);
            }
        });
        ArrayList arrayList = new ArrayList();
        // The stats section starts empty under the header and is filled later by StatsObserver.
        ItemSection itemSection = new ItemSection();
        itemSection.r(new IconRowItem(null, null, R.string.header_mystats, null, null, null, null, null, 251));
        itemSection.m(new ItemGroup(new ArrayList()));
        // mainSection must be assigned before the observers below are registered, because
        // StatsObserver writes into it.
        this.mainSection = itemSection;
        arrayList.add(itemSection);
        this.itemAdapter.x(arrayList);
        GebeyaApplication.getInstance().store.e(getViewLifecycleOwner(), new StoreObserver<>(this));
        getViewModel().storeState.e(getViewLifecycleOwner(), new LoadStateObserver<>(this));
        getViewModel().stats.e(getViewLifecycleOwner(), new StatsObserver<>(this));
    }

    /**
     * Does nothing without a current store. Progress is reported through storeState, not set here.
     */
    public static final void access$refreshStore(StoreStatsFragment $this) {
        Store store = GebeyaApplication.getInstance().store.d();
        if (store != null) {
            StoreStatViewModel viewModel = $this.getViewModel();
            g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new StoreStatLoader(viewModel, store, null), 2, null);
        }
    }

    @Override
    public void onDestroyContent() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Same cache clear after the view is gone.
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public StoreStatsFragment() {
        StoreStatsFragment$FragmentProvider fragmentProvider = new StoreStatsFragment$FragmentProvider(this);
        StoreStatsFragment$ViewModelStoreProvider viewModelStoreProvider = new StoreStatsFragment$ViewModelStoreProvider(fragmentProvider);
        this.viewModel$delegate = a0.a.b.a.a.v(this, g0.s.c.u.a(StoreStatViewModel.class), viewModelStoreProvider, null);
        // Lazily reads the inset dimension used by the item decorations
        final class InsetSizeProvider extends g0.s.c.j implements g0.s.b.a {
            @Override
            public Object b() {
                return StoreStatsFragment.this.getResources().getDimensionPixelSize(2131165622);
            }

            public InsetSizeProvider() {
                super(0);
            }
        }
        this.insetSize$delegate = e.h.a.c.b.o.d.h0(new InsetSizeProvider());
    }
}
