/*
 * Shows the signed-in user's favorite items in a four-span grid with swipeable rows. bindContent
 * takes the root view and builds the adapter, decorations and swipe helper. It also observes the
 * view model's favorites and loading flag on the view's lifecycle, then calls loadUser, which
 * pull-to-refresh calls again. loadUser either starts a load in the view model's scope or, with no
 * user, navigates to phone-number sign-in. Views found by id are cached until the view is
 * destroyed, and tapping a favorite opens its detail screen.
 */
package com.raltetra.fetangebeya.fragments.favorite;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.views.EmptyRecyclerView;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;

import app.auth.AuthManager;
import app.favorite.viewmodel.FavoriteItemType;
import app.favorite.viewmodel.FavoriteSwipeCallback;
import app.favorite.viewmodel.FavoriteItemsObserver;
import app.favorite.viewmodel.FavoriteRefreshObserver;
import app.favorite.viewmodel.FavoritesViewModel;
import app.favorite.viewmodel.LoadFavoritesCoroutineKt;
import app.fragment.shimmer.ShimmerFragment;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.FavoriteItem;
import app.list.items.IconRowItem;
import app.list.items.ItemGroup;
import app.shop.items.decor.DebugBoundsDecoration;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.shop.items.decor.SwipeBackgroundCallback;
import app.ui.holders.ItemViewHolder;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FavoriteFragment extends ShimmerFragment {
    /**
     * Assigned in bindContent, so it is null before the first view is built.
     */
    public ItemSection mainItemSection;
    public GridLayoutManager groupLayoutManager;
    public HashMap findViewCache;
    public final GroupAdapter<ItemViewHolder> itemsAdapter = new GroupAdapter<>();
    public final Lazy itemSpacingDelegate;
    /**
     * Resolved on the first getViewModel call, which needs the fragment to be attached.
     */
    public final Lazy viewModelDelegate;
    /**
     * Holds one FavoriteSwipeCallback for the fragment's lifetime, so each new view's touch helper
     * reuses it.
     */
    public final Lazy adapterFactoryDelegate;

    /**
     * Rows that are not FavoriteItem are ignored. requireActivity throws if the fragment is
     * detached when the click arrives.
     */
    public static final void openItemDetail(FavoriteFragment fragment, ListItem item) {
        if (item instanceof FavoriteItem) {
            GebeyaItem product = ((FavoriteItem) item).item;
            // The item is serialized with the type captured by FavoriteItemType.
            Type type = new FavoriteItemType().getType();
            String json = GebeyaApplication.getInstance().gson.toJson(product, type);
            Intent intent = new Intent(fragment.requireActivity(), ItemDetailActivity.class);
            intent.putExtra("extra.gebeya.item", json);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity());
            fragment.requireActivity().startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void bindContent(View root, Bundle bundle) {
        GroupAdapter<ItemViewHolder> adapter = itemsAdapter;
        adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                FavoriteFragment.openItemDetail(FavoriteFragment.this, item);
            }
        };
        // Set before the layout manager reads it; the manager is also kept in groupLayoutManager.
        adapter.spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(getContext(), itemsAdapter.spanCount);
        manager.setSpanSizeLookup(itemsAdapter.spanSizeLookup);
        this.groupLayoutManager = manager;
        EmptyRecyclerView recycler = (EmptyRecyclerView) root.findViewById(R.id.favoriteRecycler);
        recycler.setLayoutManager(groupLayoutManager);
        // The divider uses a third of item_spacing and the span offset a quarter, with integer
        // division: 12px gives 4 and 3, and 10px gives 3 and 2.
        recycler.addItemDecoration(new DividerDecoration(0, ((Number) itemSpacingDelegate.getValue()).intValue() / 3, 0));
        recycler.addItemDecoration(new SpanOffsetDecoration(((Number) itemSpacingDelegate.getValue()).intValue() / 4, "inset_type", "inset"));
        recycler.addItemDecoration(new DebugBoundsDecoration(recycler.getContext()));
        recycler.setAdapter(itemsAdapter);
        // Attaches a touch helper to the list, first detaching it from any list it served before
        ItemTouchHelper touchHelper = new ItemTouchHelper((SwipeBackgroundCallback) adapterFactoryDelegate.getValue());
        touchHelper.attachToRecyclerView(recycler);
        ArrayList sections = new ArrayList<>();
        (this.mainItemSection = new ItemSection(new IconRowItem(null, null, Integer.valueOf(R.string.favorites_title), Integer.valueOf(R.string.favorites_subtitle), null, null,
                null, null, 243))).add(new ItemGroup(new ArrayList<>()));
        sections.add(mainItemSection);
        itemsAdapter.update(sections);
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a later bindContent does not leave duplicates.
        getViewModel().favorites.observe(getViewLifecycleOwner(), new FavoriteItemsObserver(this));
        getViewModel().isLoading.observe(getViewLifecycleOwner(), new FavoriteRefreshObserver(this));
        // Loads right away; the refresh listener below repeats the same call.
        loadUser();
        ((SwipeRefreshLayout) findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadUser();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the cached views, since they belong to the view just destroyed and must not be
        // returned for the next one.
        super.onDestroyView();
        HashMap cache = findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Loads the signed-in user's favorites, or sends the user to sign in
    public final void loadUser() {
        // AuthManager must have been initialized beforehand, or this throws IllegalStateException.
        AuthManager userService = AuthManager.instance;
        if (userService == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        User user = userService.user;
        if (user != null) {
            FavoritesViewModel model = getViewModel();
            // The loading flag is set before the IO coroutine starts. The coroutine runs in the
            // view model's scope, so it outlives the view and is cancelled when the view model is
            // cleared.
            model.isLoading.setValue(Boolean.TRUE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> LoadFavoritesCoroutineKt.loadFavorites(model, user, c));
        } else {
            NavController controller = NavHostFragment.findNavController(this);
            // With no signed-in user, navigation goes to the phone-number destination instead.
            controller.navigate(R.id.nav_phone_number, null, null);
        }
    }

    /**
     * Creates only lazies: the spacing, the swipe callback and the view model. The view model is
     * scoped to this fragment's own ViewModelStore with the default factory, so it survives
     * configuration changes.
     */
    public FavoriteFragment() {
        final class ItemSpacingProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return FavoriteFragment.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }

            public ItemSpacingProvider() {
                super(0);
            }
        }
        itemSpacingDelegate = LazyKt.lazy(new ItemSpacingProvider());
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
        final class SwipeCallbackProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new FavoriteSwipeCallback(FavoriteFragment.this, -1);
            }

            public SwipeCallbackProvider() {
                super(0);
            }
        }
        adapterFactoryDelegate = LazyKt.lazy(new SwipeCallbackProvider());
    }

    @Override
    public void clearFindViewByIdCache() {
        // Same cache reset as onDestroyView.
        HashMap cache = findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_favorite;
    }

    // Finds a view of the fragment's root by id once and keeps it for later lookups
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public final FavoritesViewModel getViewModel() {
        // The first call creates or fetches the view model from this fragment's store.
        return (FavoritesViewModel) viewModelDelegate.getValue();
    }
}
