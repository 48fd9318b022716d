package app.item.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.image.ReviewItemAdapter;
import app.fragment.shimmer.ShimmerFragment;
import app.itemdetail.tasks.LoadReviewsCoroutine3;
import app.itemdetail.tasks.ReviewViewModel;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Review;
import com.raltetra.fetanuser.model.Store;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.List;

import x.a.n0;

/**
 * Lists the current store's reviews. It reloads on pull-to-refresh or whenever the app-wide store
 * changes, and clicking a review opens a reply dialog.
 */
public final class ReviewFragment extends ShimmerFragment {
    public HashMap _$_findViewCache;
    public final ReviewItemAdapter reviewAdapter = new ReviewItemAdapter();
    public final g0.e_2 viewModel$delegate;

    public final ReviewViewModel getViewModel() {
        return (ReviewViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_store_reviews;
    }

    @Override
    public void bindContent(View root, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Throws when the fragment is not attached to a context
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        RecyclerView recyclerView2 = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView2.setAdapter(this.reviewAdapter);
        // Opens a dialog to write a reply to the clicked review
        final class ReplyDialogAction extends g0.s.c.j implements g0.s.b.l {
            @Override
            public Object invoke(Object o) {
                Review review = (Review) o;
                View dialogView = ReviewFragment.this.getLayoutInflater().inflate(2131558519, null);
                ((TextInputEditText) dialogView.findViewById(R.id.inputView)).setText(review.getReplay());
                EditText input = (TextInputEditText) dialogView.findViewById(R.id.inputView);
                input.setHint(ReviewFragment.this.getString(2131951956));
                Context context = ReviewFragment.this.requireContext();
                e.a.a.b behavior = e.a.a.f.v;
                e.a.a.f dialog = new e.a.a.f(context, behavior);
                e.a.a.f.i(dialog, 2131951956, null, 2);
                b0.c0.s.J(dialog, null, dialogView, false, false, false, false, 61);
                e.a.a.f.g(dialog, 2131951912, null, new ReplySubmitHandler(ReviewFragment.this, dialogView, review), 2);
                dialog.show();
                return g0.m.a;
            }

            public ReplyDialogAction() {
                super(1);
            }
        }
        // Each review click builds a new dialog bound to that review.
        this.reviewAdapter.onReviewClick = new ReplyDialogAction();
        // One loading flag drives both the refresh spinner and the shimmer, so the two always
        // switch together.
        getViewModel().loading.e(this, new b0.q.v() {
            @Override
            public void a(Object o) {
                Boolean loading = (Boolean) o;
                SwipeRefreshLayout layout = (SwipeRefreshLayout) ReviewFragment.this._$_findCachedViewById(R.id.swiperefresh);
                layout.setRefreshing(loading);
                if (loading) {
                    ReviewFragment.this.showShimmer();
                } else {
                    ReviewFragment.this.hideShimmer();
                }
            }
        });
        // Every emission replaces the adapter's whole list and notifies it.
        getViewModel().reviews.e(this, new b0.q.v() {
            @Override
            public void a(Object o) {
                List list = (List) o;
                ReviewItemAdapter adapter = ReviewFragment.this.reviewAdapter;
                adapter.data = list;
                adapter.a_4.b();
            }
        });
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.h() {
            @Override
            public final void a() {
                // With no current store, a pull starts no load and never sets the loading flag.
                Store store = GebeyaApplication.getInstance().store.d();
                if (store != null) {
                    ReviewFragment.saveStore(ReviewFragment.this, store);
                }
            }
        });
        // Tied to the view lifecycle, so store changes trigger a reload only while the view
        // exists.
        GebeyaApplication.getInstance().store.e(getViewLifecycleOwner(), new b0.q.v() {
            @Override
            public void a(Object o) {
                Store store = (Store) o;
                ReviewFragment.saveStore(ReviewFragment.this, store);
            }
        });
    }

    public static final ReviewViewModel access$getViewModel$p(ReviewFragment $this) {
        return $this.getViewModel();
    }

    /**
     * Loading is set to true before the coroutine starts, so spinner and shimmer show before any
     * network work. The coroutine runs in the view model's scope, not the fragment's.
     */
    public static final void saveStore(ReviewFragment fragment, Store store) {
        ReviewViewModel viewModel = fragment.getViewModel();
        viewModel.loading.i(Boolean.TRUE);
        g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new LoadReviewsCoroutine3(viewModel, store, null), 2, null);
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
        // Same cache clear after the view is gone, so no destroyed view stays referenced.
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches each found view by id. Returns null when the fragment has no view, and caches nothing
     * in that case.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * The view model comes from this fragment's own ViewModelStore, so it is not shared with other
     * fragments.
     */
    public ReviewFragment() {
        ReviewFragment$FragmentProvider fragmentProvider = new ReviewFragment$FragmentProvider(this);
        ReviewFragment$ViewModelStoreProvider viewModelStoreProvider = new ReviewFragment$ViewModelStoreProvider(fragmentProvider);
        this.viewModel$delegate = a0.a.b.a.a.v(this, g0.s.c.u.a(ReviewViewModel.class), viewModelStoreProvider, null);
    }
}
