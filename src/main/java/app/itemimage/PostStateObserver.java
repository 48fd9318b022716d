package app.itemimage;

import b0.c0.s;
import b0.q.v;

import com.raltetra.fetangebeya.mystore.NewPostActivity;

import app.fragment.shimmer.Resource;

import e.a.a.f;

/**
 * Loading shows a progress dialog, Failure shows an error dialog, and any other state, including
 * null, counts as success.
 */
public final class PostStateObserver<T> implements v {
    public final NewPostActivity activity;

    public PostStateObserver(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        Resource state = (Resource) o;
        if (state instanceof Resource.Loading) {
            NewPostActivity activity = this.activity;
            f progressDialog = new f(this.activity, null, 2);
            progressDialog.b(false);
            s.J(progressDialog, 2131558531, null, false, false, false, false, 62);
            progressDialog.show();
            // Stored so the Failure and success branches can dismiss it before showing their own
            // dialog.
            activity.dialog = progressDialog;
        } else if (state instanceof Resource.Failure) {
            f current = this.activity.dialog;
            if (current != null) {
                current.dismiss();
            }

            // The error dialog is not stored on the activity and gets no button that finishes it,
            // so the user stays on the form.
            f errorDialog = new f(this.activity, null, 2);
            f.i(errorDialog, null, "Error", 1);
            Throwable error = ((Resource.Failure) state).error;
            String message;
            // A missing error, or one with a null message, falls back to the generic text.
            if (error == null || (message = error.getMessage()) == null) {
                message = "Unknown error. Please try again!";
            }

            f.e(errorDialog, null, message, null, 5);
            errorDialog.show();
        } else {
            f current = this.activity.dialog;
            if (current != null) {
                current.dismiss();
            }

            f successDialog = new f(this.activity, null, 2);
            f.i(successDialog, null, "Success", 1);
            f.c(successDialog, 2131230963, null, 2);
            f.e(successDialog, 2131951897, null, null, 6);
            successDialog.b(false);
            // The only button finishes the activity through FinishActivityAction.
            f.g(successDialog, 2131951692, null, new FinishActivityAction(this), 2);
            successDialog.show();
        }
    }
}
