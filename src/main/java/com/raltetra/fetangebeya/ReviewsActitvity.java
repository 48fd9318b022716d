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
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Lists the reviews of one item, passed as JSON in the "extra.gebeya.item" extra. A new intent
 * reloads for the new item.
 */
public final class ReviewsActitvity extends BaseActivity {
    public final ReviewAdapter reviewAdapter = new ReviewAdapter();
    public GebeyaItem item;
    public ReviewViewModel viewModel;
    public HashMap _$_findViewCache;

    /**
     * Parses the item and starts loading its reviews. A missing extra leaves everything as it was.
     * JSON that parses to null still overwrites item, but starts no load.
     */
    public final void loadItem(Intent intent) {
        String itemString = intent.getStringExtra("extra.gebeya.item");
        if (itemString != null) {
            // The TypeToken subclass carries GebeyaItem as the target type for Gson.
            Type itemType = new GebeyaItemTypeToken().getType();
            Intrinsics.checkNotNullExpressionValue(itemType, "object :\n               …ken<GebeyaItem>() {}.type");
            GebeyaItem item = (GebeyaItem)GebeyaApplication.getInstance().gson.fromJson(itemString, itemType);
            this.item = item;
            if (item != null) {
                ActionBar var3 = this.getSupportActionBar();
                if (var3 != null) {
                    var3.setTitle(item.getName());
                }

                var3 = this.getSupportActionBar();
                if (var3 != null) {
                    var3.setSubtitle(this.getString(R.string.reviews));
                }

                ReviewViewModel var4 = this.viewModel;
                if (var4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                Intrinsics.checkNotNullParameter(item, "item");
                // Loading is flagged before the coroutine is handed off, so the progress bar
                // appears at once.
                var4.loading.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(var4), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new LoadItemReviewsCoroutine(var4, item).run(cont));
            }
        }

    }

    public View _$_findCachedViewById(int var1) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View var2 = (View)this._$_findViewCache.get(var1);
        if (var2 == null) {
            var2 = this.findViewById(var1);
            this._$_findViewCache.put(var1, var2);
        }

        return var2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reviews);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        // The view model has to exist before loadItem runs at the end of onCreate.
        ViewModel viewModel = (new ViewModelProvider(this)).get(ReviewViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…iewViewModel::class.java)");
        this.viewModel = (ReviewViewModel)viewModel;
        EmptyRecyclerView var8 = (EmptyRecyclerView)this._$_findCachedViewById(R.id.reviewRecyclerView);
        Intrinsics.checkNotNullExpressionValue(var8, "reviewRecyclerView");
        var8.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, 1, false)));
        var8 = (EmptyRecyclerView)this._$_findCachedViewById(R.id.reviewRecyclerView);
        Intrinsics.checkNotNullExpressionValue(var8, "reviewRecyclerView");
        var8.setAdapter(this.reviewAdapter);
        ReviewViewModel var2 = this.viewModel;
        if (var2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Shows the progress bar while loading; otherwise it is GONE (8) and takes no space.
        var2.loading.observe(this, (Observer)(new Observer() {
            public final void onChanged(Object var1) {
                Boolean loading = (Boolean)var1;
                ProgressBar var2 = (ProgressBar)ReviewsActitvity.this._$_findCachedViewById(R.id.loadingProgress);
                Intrinsics.checkNotNullExpressionValue(var2, "loadingProgress");
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                var2.setVisibility(loading ? 0 : 8);
            }
        }));
        var2 = this.viewModel;
        if (var2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Each emitted list replaces the adapter data wholesale. A null list fails the not-null
        // check.
        var2.reviews.observe(this, (Observer)(new Observer() {
            public final void onChanged(Object var1) {
                List list = (List)var1;
                ReviewAdapter var10000 = ReviewsActitvity.this.reviewAdapter;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Intrinsics.checkNotNullParameter(list, "data");
                var10000.reviews = list;
                var10000.notifyDataSetChanged();
            }
        }));
        Intent var9 = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(var9, "intent");
        // Loading starts last, after both observers are registered.
        this.loadItem(var9);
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
