/*
 * Maps Boolean loading flags from ItemDetailActivity onto views. Kind 0 toggles the processing
 * group inside the order view. Kind 1 handles the follow button and its progress bar. Kinds 2 and
 * 3 handle the recommendations and reviews progress bars. Any other kind throws
 * NullPointerException, and a null Boolean fails when it is unboxed.
 */
package com.raltetra.fetangebeya;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

// Observer for the loading states of ItemDetailActivity; kind selects which view is shown or hidden.
public final class ItemDetailProgressObserver<T> implements Observer {
    public final int kind;
    public final ItemDetailActivity activity;

    public ItemDetailProgressObserver(int kind, ItemDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Starts false and is set only by kinds 2 and 3, so a false value for them hides their
        // progress bar.
        boolean visible = false;
        if (kind == 0) {
            Boolean processing = (Boolean) value;
            View view = this.activity.orderView;
            // While the order view has not been created, the flag is ignored rather than stored.
            if (view != null) {
                Group group = (Group) view.findViewById(R.id.processingGroup);
                // GONE rather than INVISIBLE, so a hidden view frees its space.
                group.setVisibility(processing.booleanValue() ? View.VISIBLE : View.GONE);
            }
        } else if (kind == 1) {
            Boolean busy = (Boolean) value;
            MaterialButton followButton = (MaterialButton) this.activity.findViewCached(R.id.followStore);
            // The button stays disabled exactly while the spinner shows. True gives a disabled
            // button with a visible progress bar; false gives the reverse.
            followButton.setEnabled(!busy.booleanValue());
            ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.followStateProgressbar);
            progressBar.setVisibility(busy.booleanValue() ? View.VISIBLE : View.GONE);
        } else if (kind == 2) {
            Boolean loading = (Boolean) value;
            ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.recomended_progress);
            if (loading.booleanValue()) {
                visible = true;
            }
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (kind == 3) {
            Boolean loading = (Boolean) value;
            ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.reviews_progress);
            if (loading.booleanValue()) {
                visible = true;
            }
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            throw new NullPointerException();
        }
    }
}
