/*
 * Reacts to each upload state of a new post with a dialog on the NewPostActivity. Loading opens a
 * progress dialog and keeps it in activity.dialog; Failure and every other state first dismiss
 * that stored dialog, then show an error or a success dialog. Only the success path ends the
 * activity, through FinishActivityAction when Close is pressed.
 */
package app.itemimage;

import com.raltetra.fetangebeya.R;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.raltetra.fetangebeya.mystore.NewPostActivity;

import app.fragment.shimmer.Resource;

public final class PostStateObserver implements Observer<Resource> {
    public final NewPostActivity activity;

    public PostStateObserver(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource state) {
        if (state instanceof Resource.Loading) {
            NewPostActivity activity = this.activity;
            MaterialDialog progressDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            // The user can't cancel the progress dialog; it goes away only when a later state
            // dismisses it.
            progressDialog.cancelable(false);
            DialogCustomViewExtKt.customView(progressDialog, R.layout.dialog_post_progress, null, false, false, false, false);
            progressDialog.show();
            activity.dialog = progressDialog;
        } else if (state instanceof Resource.Failure) {
            MaterialDialog current = this.activity.dialog;
            if (current != null) {
                current.dismiss();
            }

            MaterialDialog errorDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            errorDialog.title(null, "Error");
            Throwable error = ((Resource.Failure) state).error;
            String message;
            // A null error, or one without a message, shows the fixed fallback text.
            if (error == null || (message = error.getMessage()) == null) {
                message = "Unknown error. Please try again!";
            }

            errorDialog.message(null, message, null);
            errorDialog.show();
        } else {
            MaterialDialog current = this.activity.dialog;
            if (current != null) {
                current.dismiss();
            }

            MaterialDialog successDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            successDialog.title(null, "Success");
            successDialog.icon(R.drawable.ic_baseline_done_24, null);
            successDialog.message(R.string.new_post_uploaded, null, null);
            // Not cancellable, so leaving the success dialog goes through the Close button, which
            // finishes the activity.
            successDialog.cancelable(false);
            successDialog.positiveButton(R.string.close, null, new FinishActivityAction(this));
            successDialog.show();
        }
    }
}
