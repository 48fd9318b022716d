/*
 * Lists a store's reviews vertically and lets the owner reply to a review by tapping it.
 * bindContent wires the adapter and the reply dialog, then registers observers. The
 * ReviewViewModel's loading flag drives the swipe-refresh spinner and the shimmer, and its reviews
 * list replaces the adapter's data. A change of the application's current store, or a pull to
 * refresh, calls loadReviews, which raises the loading flag and starts LoadStoreReviewsCoroutine
 * on the IO dispatcher. Views are looked up through a per-view cache that is cleared when the view
 * goes away.
 */
package app.item.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.image.ReviewItemAdapter;
import app.fragment.shimmer.ShimmerFragment;
import app.itemdetail.tasks.LoadStoreReviewsCoroutine;
import app.itemdetail.tasks.ReviewViewModel;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Review;
import com.raltetra.fetanuser.model.Store;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReviewFragment extends ShimmerFragment {
    /**
     * Maps view ids to views found under getView(); created lazily and cleared on view teardown so
     * views from a destroyed layout are never handed back.
     */
    public HashMap viewCache;
    public final ReviewItemAdapter reviewAdapter = new ReviewItemAdapter();
    /**
     * Built in the constructor; the ReviewViewModel itself is only obtained on the first
     * getViewModel call.
     */
    public final Lazy viewModelDelegate;

    public final ReviewViewModel getViewModel() {
        return (ReviewViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_reviews;
    }

    @Override
    public void bindContent(View root, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.reviewAdapter);
        // Opens a dialog to write a reply to the clicked review
        final class ReplyDialogAction extends Lambda<Unit> implements Function1<Review, Unit> {
            @Override
            public Unit invoke(Review review) {
                // Inflated without a parent because the dialog's custom view slot becomes its
                // container.
                View dialogView = ReviewFragment.this.getLayoutInflater().inflate(R.layout.layout_input, null);
                ((TextInputEditText) dialogView.findViewById(R.id.inputView)).setText(review.getReplay());
                // The field was just prefilled with the existing reply, so the owner edits the
                // current reply instead of starting empty.
                EditText input = (TextInputEditText) dialogView.findViewById(R.id.inputView);
                input.setHint(ReviewFragment.this.getString(R.string.reply));
                Context context = ReviewFragment.this.requireContext();
                MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(R.string.reply, null);
                DialogCustomViewExtKt.customView(dialog, null, dialogView, false, false, false, false);
                // The handler gets this dialog view and review so it can read the typed text and
                // write it back to the same review object.
                dialog.positiveButton(R.string.ok, null, new ReplySubmitHandler(ReviewFragment.this, dialogView, review));
                dialog.show();
                return Unit.INSTANCE;
            }

            public ReplyDialogAction() {
                super(1);
            }
        }
        // Assigned as the adapter's review click callback, so each click builds a fresh dialog for
        // that review.
        this.reviewAdapter.onReviewClick = new ReplyDialogAction();
        getViewModel().loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) ReviewFragment.this.findCachedViewById(R.id.swiperefresh);
                // The same flag drives both the spinner and the shimmer, so a finished load stops
                // the spinner started by a pull to refresh.
                layout.setRefreshing(loading);
                if (loading) {
                    ReviewFragment.this.showShimmer();
                } else {
                    ReviewFragment.this.hideShimmer();
                }
            }
        });
        getViewModel().reviews.observe(this, new Observer<List<Review>>() {
            @Override
            public void onChanged(List<Review> list) {
                ReviewItemAdapter adapter = ReviewFragment.this.reviewAdapter;
                // The whole list is swapped and fully redrawn, with no per-item change tracking.
                adapter.reviews = list;
                adapter.notifyDataSetChanged();
            }
        });
        ((SwipeRefreshLayout) findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull to refresh reloads only when the application already holds a store;
                // otherwise nothing is launched.
                Store store = GebeyaApplication.getInstance().store.getValue();
                if (store != null) {
                    ReviewFragment.loadReviews(ReviewFragment.this, store);
                }
            }
        });
        // Observed with the view lifecycle, so a store already set when the view starts is
        // delivered at once and loads the reviews, and the observer is dropped when the view is
        // destroyed.
        GebeyaApplication.getInstance().store.observe(getViewLifecycleOwner(), new Observer<Store>() {
            @Override
            public void onChanged(Store store) {
                ReviewFragment.loadReviews(ReviewFragment.this, store);
            }
        });
    }

    public static final void loadReviews(ReviewFragment fragment, Store store) {
        ReviewViewModel viewModel = fragment.getViewModel();
        // LiveData setValue must run on the main thread, so the flag is raised here before the
        // work moves to the IO dispatcher.
        viewModel.loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> new LoadStoreReviewsCoroutine(viewModel, store).run(cont));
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

    /**
     * Returns the cached view when there is one, otherwise searches under getView() and caches the
     * result. It returns null when the fragment has no view. A search that finds nothing stores
     * null, so the next call searches again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public ReviewFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(fragmentProvider);
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(ReviewViewModel.class), viewModelStoreProvider, null);
    }
}
