/*
 * Shows the application's store items in a four-column grid, with a top-items carousel section
 * above a main items section, and lets the owner edit each item through dialogs. bindContent
 * builds the adapters, decorations and sections, then registers observers on the application's
 * store LiveData and on the StoreViewModel's item, filtered-item and UI-state streams. A tap on a
 * product opens showItemActions, whose list handler dispatches to the static editor methods below.
 * Each editor fills a LinearLayout with input rows and hands that container to a save callback.
 * findViewCached memoizes view lookups in viewCache, which both teardown hooks clear.
 */
package app.item.edit;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.mystore.ItemImageUpdate;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.fragment.shimmer.ShimmerFragment;
import app.itemdetail.tasks.StoreViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import app.list.AdapterItem;
import app.list.GroupAdapter;
import app.list.ItemSection;
import app.list.ListItem;
import app.list.OnItemClickListener;
import app.list.items.CarouselItem;
import app.list.items.DividedItem;
import app.list.items.IconRowItem;
import app.list.items.ItemGroup;
import app.list.items.ProductItem;
import app.shop.items.decor.DividerDecoration;
import app.shop.items.decor.SpacedDividerDecoration;
import app.shop.items.decor.SpanOffsetDecoration;
import app.ui.holders.ItemViewHolder;
import common.extensions.ActivityExtensions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MyStoreFragment extends ShimmerFragment {
    /**
     * Created by createViewModelLazy against this fragment's own ViewModelStore, so the
     * StoreViewModel is scoped to this fragment rather than its activity; the first access must
     * happen while the fragment is attached.
     */
    public final Lazy<StoreViewModel> viewModel;
    /**
     * Root adapter for the grid; bindContent sets its span count to 4, and its spanSizeLookup
     * tells the GridLayoutManager how wide each entry is.
     */
    public final GroupAdapter<ItemViewHolder> itemAdapter;
    /**
     * Maps view ids to views found under getView(); a stored null counts as a miss, so an id
     * absent from the layout is searched again on every call.
     */
    public HashMap viewCache;
    /**
     * Set in bindContent; holds its own GroupAdapter, whose clicks go through ItemClickListener
     * instead of the grid's listener.
     */
    public CarouselItem carousel;
    /**
     * Pixel size of R.dimen.item_spacing, read on the first getGridSpacing call, because
     * getResources needs the fragment to be attached, and reused for every decoration after that.
     */
    public final Lazy<Integer> gridSpacing;
    /**
     * Section titled R.string.items that holds a single ItemGroup; updateItemList replaces its
     * contents.
     */
    public ItemSection mainItemSection;
    /**
     * Section titled R.string.top_items that wraps the carousel.
     */
    public ItemSection bannerCarouselSection;

    /**
     * Only the adapter is built eagerly; resources and the ViewModel sit behind lazies, since
     * neither can be reached before the fragment is attached.
     */
    public MyStoreFragment() {
        super();

        this.itemAdapter = new GroupAdapter<>();

        // Spacing between grid cells in pixels, read lazily from resources
        final class GridSpacingProvider extends Lambda<Integer> implements Function0<Integer> {
            public GridSpacingProvider() {
                super(0);
            }

            @Override
            public Integer invoke() {
                return MyStoreFragment.this.getResources().getDimensionPixelSize(R.dimen.item_spacing);
            }
        }
        this.gridSpacing = LazyKt.lazy(new GridSpacingProvider());

        // The store producer is this fragment's getViewModelStore, and the null factory producer
        // leaves the default ViewModel factory in use.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoreViewModel.class), this::getViewModelStore, null);
    }

    /**
     * Order matters here: the adapter gets its span count before the GridLayoutManager reads it,
     * and both sections exist before any observer is registered, because LiveData can deliver a
     * held value as soon as the owner is started and updateItemList reads mainItemSection.
     */
    @Override
    public void bindContent(View inflatedView, Bundle savedInstanceState) {
        // Only entries of type ProductItem that carry a non-null item open the action list; taps on
        // any other entry are ignored.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(ListItem<AdapterItem> item, View view) {
                ProductItem productItem = (item instanceof ProductItem) ? (ProductItem) item : null;
                if (productItem != null) {
                    GebeyaItem gebeyaItem = productItem.item;
                    if (gebeyaItem != null) {
                        showItemActions(MyStoreFragment.this, gebeyaItem);
                    }
                }
            }
        });
        // Four spans per row; the adapter's spanSizeLookup decides how many of them each entry
        // takes, so an entry need not fill exactly one cell.
        this.itemAdapter.spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), this.itemAdapter.spanCount);
        layoutManager.setSpanSizeLookup(this.itemAdapter.spanSizeLookup);
        // The lookup goes through getView() rather than the inflatedView parameter, so the
        // fragment's root view must already be set; otherwise this returns null and
        // setLayoutManager throws.
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.itemsRecycler);
        recyclerView.setLayoutManager(layoutManager);
        // Both decorations use the same spacing value; this first getGridSpacing call is the one
        // that reads the dimension resource.
        recyclerView.addItemDecoration(new DividerDecoration(0, this.getGridSpacing(), 0));
        recyclerView.addItemDecoration(new SpanOffsetDecoration(this.getGridSpacing(), "inset_type", "inset"));
        recyclerView.setAdapter(this.itemAdapter);
        ((SwipeRefreshLayout) this.findViewCached(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh goes through refreshStore, which loads nothing when the
                // application holds no store.
                MyStoreFragment.refreshStore(MyStoreFragment.this);
            }
        });
        // Sections are collected in display order: the top-items carousel first, then the main
        // items.
        List sections = new ArrayList();
        // Both headers are built with the same arguments apart from their title string resource.
        ItemSection bannerSection = this.bannerCarouselSection = new ItemSection(new IconRowItem(null, null, Integer.valueOf(R.string.top_items), null, null, null, null, null, 251));
        SpacedDividerDecoration carouselDecoration = new SpacedDividerDecoration(0, this.getGridSpacing());
        GroupAdapter carouselAdapter = new GroupAdapter<>();
        // The carousel has its own adapter, so the grid listener set above never sees carousel
        // taps; this listener routes them to showItemActions instead.
        carouselAdapter.setOnItemClickListener(new ItemClickListener(this));
        // A single step both stores the CarouselItem in the carousel field and adds it to the
        // banner section.
        bannerSection.add(this.carousel = new CarouselItem(carouselDecoration, carouselAdapter));
        sections.add(this.bannerCarouselSection);
        this.mainItemSection = new ItemSection(new IconRowItem(null, null, Integer.valueOf(R.string.items), null, null, null, null, null, 251));
        // Starts empty; updateItemList later swaps in one DividedItem per store item.
        this.mainItemSection.add(new ItemGroup(new ArrayList<>()));
        sections.add(this.mainItemSection);
        // The sections are added only after they are filled, so the adapter receives the headers,
        // the carousel and the empty group in one call.
        this.itemAdapter.addAll(sections);
        // Every observer is bound to the view lifecycle owner, so LiveData drops them when the
        // view is destroyed, and the next bindContent can register fresh ones without duplicates.
        GebeyaApplication.getInstance().store.observe(this.getViewLifecycleOwner(), new StoreItemsReloadObserver(this));
        StoreViewModel storeViewModel = this.getViewModel();
        // Both item streams use MyStoreItemsObserver and are told apart by the first constructor
        // argument: 0 for the full item list, 1 for the filtered one.
        storeViewModel.itemsLiveData.observe(this.getViewLifecycleOwner(), new MyStoreItemsObserver<>(0, this));
        storeViewModel.filteredItemsLiveData.observe(this.getViewLifecycleOwner(), new MyStoreItemsObserver<>(1, this));
        storeViewModel.uiState.observe(this.getViewLifecycleOwner(), new RefreshObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_my_store;
    }

    @Override
    public void onDestroyContent() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view with this id under the current root view and caches it. It returns null
     * without caching when the fragment has no root view, as happens before the view is created or
     * after it is destroyed.
     */
    public View findViewCached(int id) {
        // Created on first use; the teardown hooks clear the map but never set it back to null, so
        // it is built at most once per fragment.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Rebuilds the main section's items from the given list, keeping its order; for example, three
     * GebeyaItems become three DividedItem entries passed to section.update. A null list leaves
     * the section untouched, while an empty list is passed on as an empty update.
     */
    public static final void updateItemList(MyStoreFragment fragment, List<GebeyaItem> items) {
        if (items != null) {
            // Requires bindContent to have run first; before that mainItemSection is null and the
            // update call throws.
            ItemSection section = fragment.mainItemSection;
            // Sized to the input up front, so the list never has to grow while it is being filled.
            List itemList = new ArrayList(items.size());
            Iterator<GebeyaItem> iterator = items.iterator();

            while (iterator.hasNext()) {
                GebeyaItem item = iterator.next();
                itemList.add(new DividedItem(item));
            }
            section.update(itemList, true);
        }
    }

    public final StoreViewModel getViewModel() {
        // The first call creates the StoreViewModel through the lazy set up in the constructor;
        // later calls return that same instance.
        return this.viewModel.getValue();
    }

    public final int getGridSpacing() {
        // Unboxes the lazily read dimension; only the first call touches resources.
        return this.gridSpacing.getValue();
    }


    /**
     * Sends the item as Gson JSON under extra.gebeya.item, so the detail screen works on a
     * serialized copy, and changes made there don't touch this GebeyaItem object.
     */
    public static final void openItemDetail(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Intent intent = new Intent(fragment.requireContext(), ItemDetailActivity.class);
        intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(gebeyaItem));
        // If an ItemDetailActivity is already running in this task, the activities above it are
        // closed rather than stacking a second copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The scene transition needs the hosting activity; requireActivity throws if the fragment
        // is detached.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity());
        fragment.startActivity(intent, options.toBundle());
    }

    /**
     * Builds one numeric field per variant, or a single item-level field when there are none, each
     * prefilled with the current quantity, and saves through QuantityUpdate. Because the dialog is
     * not cancelable, back presses and outside taps don't close it; only Save or Cancel does.
     */
    public static final void showQuantityEditor(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        int variantItemCount;
        boolean hasVariants = true;
        List variants = gebeyaItem.getVariants();

        // A null list and an empty list both count as zero, so hasVariants is false; for example,
        // two variants give two fields, while zero or null give the single item-level field.
        variantItemCount = variants != null ? variants.size() : 0;
        if (variantItemCount <= 0) {
            hasVariants = false;
        }

        LinearLayout container;
        Context context;
        Context dialogContext;
        View view;
        TextInputEditText input;
        TextInputEditText hintInput;
        TextInputLayout inputLayout;

        if (hasVariants) {
            context = fragment.requireContext();
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // One input per variant, tagged with the variant id
            for (int idx = 0; idx < variantItemCount; idx++) {
                view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
                input = (TextInputEditText) view.findViewById(R.id.inputView);
                // TYPE_CLASS_NUMBER alone accepts digits only, with no decimal point or sign.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
                // The hint is the quantity label, a dash and the variant name; for a variant named
                // Red with the label Quantity, it reads "Quantity - Red".
                hintInput.setHint(fragment.getString(R.string.quantity) + " - " + gebeyaItem.getVariants().get(idx).getName());
                inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
                hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
                // Copies the hint just set on the field onto the enclosing TextInputLayout, which
                // shows it as the floating label.
                inputLayout.setHint(hintInput.getHint());
                ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getVariants().get(idx).getQuantity()));
                // Each row carries its variant id under tag_variant_id, linking its input to that
                // variant; rows are added in the variants' list order.
                view.setTag(R.id.tag_variant_id, gebeyaItem.getVariants().get(idx).getId());
                container.addView(view);
            }
        } else {
            dialogContext = fragment.requireContext();
            container = new LinearLayout(dialogContext);
            container.setOrientation(LinearLayout.VERTICAL);
            // Without variants, a single untagged row edits the item's own quantity.
            view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
            input = (TextInputEditText) view.findViewById(R.id.inputView);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
            hintInput.setHint(fragment.getString(R.string.quantity));
            inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
            hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
            inputLayout.setHint(hintInput.getHint());
            ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getQuantity()));
            container.addView(view);
        }

        dialogContext = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, container, false, false, false, false);
        dialog.cancelable(false);
        // QuantityUpdate receives the same hasVariants flag that chose the layout above, along
        // with the container holding the rows it reads.
        dialog.positiveButton(R.string.save, null, new QuantityUpdate(fragment, hasVariants, container, gebeyaItem));
        // Cancel has no callback, so closing the dialog this way leaves the item unchanged.
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }

    /**
     * Builds fields the same way as showQuantityEditor, but fills them with prices, allows
     * decimals and saves through PriceUpdate.
     */
    public static final void showPriceEditor(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        int variantItemCount;
        boolean hasVariants = true;
        List variants = gebeyaItem.getVariants();

        // The same rule as the quantity editor applies: only a list with at least one variant
        // produces per-variant fields.
        variantItemCount = variants != null ? variants.size() : 0;
        if (variantItemCount <= 0) {
            hasVariants = false;
        }

        LinearLayout container;
        Context context;
        Context dialogContext;
        View view;
        TextInputEditText input;
        TextInputEditText hintInput;
        TextInputLayout inputLayout;

        if (hasVariants) {
            context = fragment.requireContext();
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // One input per variant, tagged with the variant id
            for (int idx = 0; idx < variantItemCount; idx++) {
                view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
                input = (TextInputEditText) view.findViewById(R.id.inputView);
                // A decimal point is allowed but a sign is not.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
                hintInput.setHint(fragment.getString(R.string.price) + " - " + gebeyaItem.getVariants().get(idx).getName());
                inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
                hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
                inputLayout.setHint(hintInput.getHint());
                ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getVariants().get(idx).getPrice()));
                // The variant id tag links each price row to its variant, in the same way as in
                // the quantity editor.
                view.setTag(R.id.tag_variant_id, gebeyaItem.getVariants().get(idx).getId());
                container.addView(view);
            }
        } else {
            dialogContext = fragment.requireContext();
            container = new LinearLayout(dialogContext);
            container.setOrientation(LinearLayout.VERTICAL);
            // Without variants, a single row holds the item-level price.
            view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
            input = (TextInputEditText) view.findViewById(R.id.inputView);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
            hintInput.setHint(fragment.getString(R.string.price));
            inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
            hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
            inputLayout.setHint(hintInput.getHint());
            ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getPrice()));
            container.addView(view);
        }

        dialogContext = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, container, false, false, false, false);
        dialog.cancelable(false);
        // PriceUpdate receives the hasVariants flag and the container built above, so it sees the
        // same row layout.
        dialog.positiveButton(R.string.save, null, new PriceUpdate(fragment, hasVariants, container, gebeyaItem));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }

    /**
     * Shows a single text field prefilled with the item name and capped at 40 characters, and
     * saves through NameUpdate.
     */
    public static final void showNameEditor(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Context context = fragment.requireContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
        TextInputEditText input = (TextInputEditText) view.findViewById(R.id.inputView);
        // No input type is set here, so the field keeps whatever layout_input declares; only the
        // hint is set before it is copied to the layout.
        input.setHint(fragment.getString(R.string.item_name));
        TextInputEditText hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        // setFilters replaces any existing filters with this one. LengthFilter drops typed or
        // pasted characters past 40, and because setText also passes through filters, a stored
        // name longer than 40 shows cut to its first 40 characters.
        hintInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(40)});
        TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
        hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        inputLayout.setHint(hintInput.getHint());
        ((TextInputEditText) view.findViewById(R.id.inputView)).setText(gebeyaItem.getName().toString());
        container.addView(view);

        Context dialogContext = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, container, false, false, false, false);
        dialog.cancelable(false);
        dialog.positiveButton(R.string.save, null, new NameUpdate(fragment, container, gebeyaItem));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }

    /**
     * Shows a single decimal field prefilled with the item's discount and saves through
     * DiscountUpdate; variants are never consulted, so this edits an item-wide value.
     */
    public static final void showDiscountEditor(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Context context = fragment.requireContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
        TextInputEditText input = (TextInputEditText) view.findViewById(R.id.inputView);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextInputEditText hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        hintInput.setHint(fragment.getString(R.string.discount));
        TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
        hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        inputLayout.setHint(hintInput.getHint());
        ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getDiscount()));
        container.addView(view);

        Context dialogContext = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, container, false, false, false, false);
        dialog.cancelable(false);
        dialog.positiveButton(R.string.save, null, new DiscountUpdate(fragment, container, gebeyaItem));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }


    /**
     * Lists the entries of R.array.my_item_actions under the manage-item title;
     * ItemOptionSelectedHandler turns the picked position into one of the editor or action calls
     * in this class.
     */
    public static final void showItemActions(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Context context = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.manage_item, null);
        DialogListExtKt.listItems(dialog, R.array.my_item_actions, null, null, true, new ItemOptionSelectedHandler(fragment, gebeyaItem));
        dialog.show();
    }

    /**
     * Asks before DisableItemAction runs. Unlike the editors, this dialog is not made
     * non-cancelable, so it keeps the dialog's default behaviour for back presses and outside
     * taps; Cancel does nothing.
     */
    public static final void showDeleteConfirmation(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Context context = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.remove_item, null);
        dialog.message(R.string.delete_item_message, null, null);
        dialog.positiveButton(R.string.ok, null, new DisableItemAction(fragment, gebeyaItem));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }

    /**
     * Reloads through the ViewModel using the store currently held by the application; when that
     * value is null, nothing is loaded.
     */
    public static final void refreshStore(MyStoreFragment fragment) {
        Store store;
        if ((store = GebeyaApplication.getInstance().store.getValue()) != null) {
            StoreViewModel vm = fragment.getViewModel();
            vm.loadStore(store);
        }

    }


    /**
     * Uses the same Gson JSON hand-off as openItemDetail, but under the key gebeya.item, so each
     * target screen reads its own key.
     */
    public static final void openImageUpdate(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Intent intent = new Intent(fragment.requireContext(), ItemImageUpdate.class);
        intent.putExtra("gebeya.item", GebeyaApplication.getInstance().gson.toJson(gebeyaItem));
        ActivityExtensions.launchActivity(fragment.requireActivity(), intent, true);
    }

    /**
     * Shows a single decimal field prefilled with the item-level shipping price and saves through
     * ShippingPriceUpdate; like the discount editor, it ignores variants.
     */
    public static final void showShippingPriceEditor(MyStoreFragment fragment, GebeyaItem gebeyaItem) {
        Context context = fragment.requireContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_input, null);
        TextInputEditText input = (TextInputEditText) view.findViewById(R.id.inputView);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextInputEditText hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        hintInput.setHint(fragment.getString(R.string.shipping_price));
        TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.inputTIL);
        hintInput = (TextInputEditText) view.findViewById(R.id.inputView);
        inputLayout.setHint(hintInput.getHint());
        ((TextInputEditText) view.findViewById(R.id.inputView)).setText(String.valueOf(gebeyaItem.getShippingPrice()));
        container.addView(view);

        Context dialogContext = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, container, false, false, false, false);
        dialog.cancelable(false);
        dialog.positiveButton(R.string.save, null, new ShippingPriceUpdate(fragment, container, gebeyaItem));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }
}
