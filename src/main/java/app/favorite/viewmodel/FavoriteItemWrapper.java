package app.favorite.viewmodel;

import app.shop.items.decor.SwipeBackgroundCallback;

/**
 * Passes i through to SwipeBackgroundCallback unchanged and keeps the owning binder.
 */
public final class FavoriteItemWrapper extends SwipeBackgroundCallback {
    public final FavoriteListBinder parent;

    public FavoriteItemWrapper(FavoriteListBinder parent, int i) {
        super(i);
        this.parent = parent;
    }
}
