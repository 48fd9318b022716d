/*
 * Turns a numeric action code into one of the item detail screen's button behaviours, so a single
 * View.OnClickListener class serves every button there. The activity is kept as an Object and cast
 * to ItemDetailActivity on every click, so the listener only works when built with that activity;
 * ItemDetailActivity.onCreate attaches codes 0 to 9 to its buttons. Most codes delegate to the
 * activity's static helpers. The favorite, reviews, directions and follow codes read the
 * activity's current item and do nothing while the item, its id or its store is still null.
 */
package com.raltetra.fetangebeya;

import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import app.util.Maps;

import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor; the switch in onClick picks the behaviour from it on each
     * click.
     */
    public final int action;
    /**
     * Declared as Object, so each case casts it; passing any other type fails with
     * ClassCastException on the first click.
     */
    public final Object activity;

    public ActionClickListener(final int action, final Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: // viewStore
            case 1: // gotoStore
                ItemDetailActivity.openStore((ItemDetailActivity) this.activity);
                return;
            case 2:
                ItemDetailActivity.showContactDialog((ItemDetailActivity) this.activity);
                return;
            case 3:
                ItemDetailActivity.callSeller((ItemDetailActivity) this.activity);
                return;
            case 4: {
                // Code 4 toggles the favorite for the loaded item by its integer id through
                // checkFavorite.
                final GebeyaItem item = ((ItemDetailActivity) this.activity).item;
                if (item != null) {
                    final Number id = item.getId();
                    if (id != null) {
                        final int itemId = id.intValue();
                        ItemDetailActivity.getViewModel((ItemDetailActivity) this.activity).checkFavorite(itemId, true);
                    }
                }
                return;
            }
            case 5:
                if (((ItemDetailActivity) this.activity).item != null) {
                    // Code 5 opens the reviews screen, passing the whole item as Gson JSON under
                    // extra.gebeya.item, the same key handleIntent reads.
                    final Intent intent = new Intent((ItemDetailActivity) this.activity, ReviewsActitvity.class);
                    intent.putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(((ItemDetailActivity) this.activity).item));
                    // The scene transition bundle only takes effect if the activity's window has
                    // content transitions enabled.
                    final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((ItemDetailActivity) this.activity);
                    Intrinsics.checkNotNullExpressionValue(options, "ActivityOptions.makeSceneTransitionAnimation(this)");
                    ((ItemDetailActivity) this.activity).startActivity(intent, options.toBundle());
                }
                return;
            case 6:
                ItemDetailActivity.showReviewDialog((ItemDetailActivity) this.activity);
                return;
            case 7:
                ItemDetailActivity.showOrderDialog((ItemDetailActivity) this.activity);
                return;
            case 8: {
                final GebeyaItem item = ((ItemDetailActivity) this.activity).item;
                if (item != null) {
                    final Store store = item.getStore();
                    if (store != null) {
                        // Code 8 opens directions to the store's coordinates; items without a
                        // store are ignored.
                        Maps.openDirections((ItemDetailActivity) this.activity, store.getLat(), store.getLng());
                    }
                }
                return;
            }
            case 9: {
                final GebeyaItem item = ((ItemDetailActivity) this.activity).item;
                if (item != null) {
                    final Store store = item.getStore();
                    if (store != null) {
                        final Number storeId = store.getId();
                        if (storeId != null) {
                            // Code 9 follows the item's store by its integer id, which needs the
                            // item, its store and the store id all present.
                            ItemDetailActivity.getViewModel((ItemDetailActivity) this.activity).checkStoreFollow(storeId.intValue(), true);
                        }
                    }
                }
                return;
            }
            default: {
                throw new NullPointerException();
            }
        }
    }
}
