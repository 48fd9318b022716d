/*
 * Turns a swipe on a favourites row into a confirm dialog. OK passes the row's itemData to
 * RemoveFavoriteClickListener, and each dismissal redraws the row at its old position.
 */
package app.favorite.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.favorite.FavoriteFragment;

import app.list.AdapterItem;
import app.shop.items.decor.SwipeBackgroundCallback;

/**
 * Swipe callback of the favourites list: a swiped row asks whether to remove the favourite, and
 * is put back when the answer is no.
 */
public final class FavoriteSwipeCallback extends SwipeBackgroundCallback {
    public final FavoriteFragment parent;

    public FavoriteSwipeCallback(FavoriteFragment parent, int color) {
        super(color);
        this.parent = parent;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Adapter and position are captured now because the dismiss listener runs later.
        RecyclerView.Adapter adapter = viewHolder.getBindingAdapter();
        int position = viewHolder.getBindingAdapterPosition();
        MaterialDialog dialog = new MaterialDialog(parent.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.message(R.string.remove_favorite, null, null);
        // The cast requires every holder in this list to be an AdapterItem; any other holder
        // throws ClassCastException.
        dialog.positiveButton(R.string.ok, null, new RemoveFavoriteClickListener(parent, ((AdapterItem) viewHolder).itemData));
        dialog.negativeButton(R.string.cancel, null, null);
        // Runs on every dismissal, OK included, so the swiped row is redrawn instead of staying
        // swiped out.
        dialog.setOnDismissListener(d -> adapter.notifyItemChanged(position));
        dialog.show();
    }
}
