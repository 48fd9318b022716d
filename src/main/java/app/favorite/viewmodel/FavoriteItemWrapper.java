package app.favorite.viewmodel;

import app.list.items.touch.ItemSwipeCallback;

/**
 * Passes i through to ItemSwipeCallback unchanged and keeps the owning binder.
 */
public final class FavoriteItemWrapper extends ItemSwipeCallback {
    public final FavoriteListBinder parent;

    public FavoriteItemWrapper(FavoriteListBinder parent, int i) {
        super(i);
        this.parent = parent;
    }
}
