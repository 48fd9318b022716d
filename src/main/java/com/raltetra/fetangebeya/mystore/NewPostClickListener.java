/*
 * Shares one class between two clicks by casting target according to kind. Any other kind throws
 * NullPointerException.
 */
package com.raltetra.fetangebeya.mystore;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;


// Click handler used by NewPostActivity: kind 0 targets the activity, kind 1 dismisses a dialog.
public final class NewPostClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so both uses fit one listener. A target of the wrong type for its kind fails
     * with ClassCastException on click.
     */
    public final Object target;

    public NewPostClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // While an image is still pending, a new gallery pick is not started.
            if (((NewPostActivity) this.target).pendingImageUri == null) {
                ((NewPostActivity) this.target).pickFromGallery(true);
            }
        } else if (kind == 1) {
            ((MaterialDialog) this.target).dismiss();
        } else {
            throw new NullPointerException();
        }
    }
}
