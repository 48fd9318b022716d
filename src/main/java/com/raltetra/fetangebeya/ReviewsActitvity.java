/*
 * Shows the reviews for one item passed as JSON in the intent. onCreate sets the layout and
 * toolbar, gets the ReviewViewModel, attaches the adapter and observers for its loading flag and
 * review list, then calls loadItem. loadItem parses the item, titles the action bar and launches a
 * review-loading coroutine on the IO dispatcher in the view model's scope. Results reach the
 * screen only through the observers, and onNewIntent repeats loadItem for a new item.
 */
package com.raltetra.fetangebeya;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltetra.fetangebeya.views.EmptyRecyclerView;
import com.raltetra.fetanuser.model.GebeyaItem;

import app.address.BaseActivity;
import app.address.image.ReviewAdapter;
import app.itemdetail.tasks.LoadItemReviewsCoroutine;
import app.itemdetail.tasks.ReviewViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class ReviewsActitvity extends BaseActivity {
    /**
     * One adapter serves the activity's whole lifetime; each new review list replaces its data
     * rather than creating a new adapter.
     */
    public final ReviewAdapter reviewAdapter = new ReviewAdapter();
    /**
     * Last item parsed by loadItem; a null parse result overwrites it with null.
     */
    public GebeyaItem item;
    /**
     * Set in onCreate before loadItem runs; each use checks it and throws if it is still unset.
     */
    public ReviewViewModel viewModel;
    public HashMap findViewCache;

    /**
     * Does nothing when the extra is absent or parses to null, so the loading flag and the title
     * stay as they were.
     */
    public final void loadItem(Intent intent) {
        String itemString = intent.getStringExtra("extra.gebeya.item");
        if (itemString != null) {
            // The type token gives Gson the full item type for deserializing.
            Type itemType = new GebeyaItemTypeToken().getType();
            GebeyaItem item = (GebeyaItem)GebeyaApplication.getInstance().gson.fromJson(itemString, itemType);
            this.item = item;
            if (item != null) {
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(item.getName());
                }

                // The action bar is fetched again for the subtitle; either call may return null,
                // and that step is then skipped.
                actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setSubtitle(this.getString(R.string.reviews));
                }

                ReviewViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                // True shows the progress bar through the observer set in onCreate, before the
                // coroutine starts.
                viewModel.loading.setValue(Boolean.TRUE);
                // Runs on the IO dispatcher and is cancelled together with the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new LoadItemReviewsCoroutine(viewModel, item).run(cont));
            }
        }

    }

    /**
     * Calls findViewById only on the first request for an id; a null result is stored but is
     * looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reviews);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        // A provider keyed to this activity returns the same ReviewViewModel across recreation, so
        // a load already running still delivers its results.
        ViewModel viewModel = (new ViewModelProvider(this)).get(ReviewViewModel.class);
        this.viewModel = (ReviewViewModel)viewModel;
        EmptyRecyclerView reviewRecyclerView = (EmptyRecyclerView)this.findCachedViewById(R.id.reviewRecyclerView);
        reviewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reviewRecyclerView = (EmptyRecyclerView)this.findCachedViewById(R.id.reviewRecyclerView);
        reviewRecyclerView.setAdapter(this.reviewAdapter);
        ReviewViewModel reviewViewModel = this.viewModel;
        if (reviewViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Shows the progress bar while loading; otherwise it is GONE and takes no space.
        reviewViewModel.loading.observe(this, new Observer() {
            public final void onChanged(Object value) {
                Boolean loading = (Boolean)value;
                ProgressBar loadingProgress = (ProgressBar)ReviewsActitvity.this.findCachedViewById(R.id.loadingProgress);
                // A null value throws here when it is unboxed.
                loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        reviewViewModel = this.viewModel;
        if (reviewViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        reviewViewModel.reviews.observe(this, new Observer() {
            public final void onChanged(Object value) {
                List list = (List)value;
                ReviewAdapter reviewAdapter = ReviewsActitvity.this.reviewAdapter;
                // A null list throws here instead of reaching the adapter.
                Intrinsics.checkNotNullParameter(list, "data");
                reviewAdapter.reviews = list;
                reviewAdapter.notifyDataSetChanged();
            }
        });
        Intent intent = this.getIntent();
        // loadItem runs last because it needs the view model field and the observers already in
        // place.
        this.loadItem(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored. The new intent becomes getIntent(), so a recreated screen
        // reloads the item it last showed.
        if (intent != null) {
            this.setIntent(intent);
            this.loadItem(intent);
        }

    }
}
