/*
 * Puts FetanLoginView's code step into its timed-out state whenever run, reaching every child
 * through the view's findCachedView; because it changes views, it has to run on the main thread.
 */
package app.auth;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.R;
import com.google.android.material.button.MaterialButton;

/**
 * Shows the timeout notice with the "no verification code" text and re-enables both resend and
 * verify.
 */
public final class ShowTimeoutRunnable implements Runnable {
    public final FetanLoginView view;

    public ShowTimeoutRunnable(FetanLoginView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The group is fetched again below for requestLayout, so the constraint layout re-measures
        // once the spinner is gone.
        Group timeoutGroup = (Group) this.view.findCachedView(R.id.timeoutGroup);
        timeoutGroup.setVisibility(View.VISIBLE);
        TextView infoView = (TextView) this.view.findCachedView(R.id.info_tv);
        // The text is read from the view's context, so it follows the current locale's resources.
        String infoText = this.view.getContext().getString(R.string.no_verification_code);
        infoView.setText(infoText);
        ProgressBar progressBar3 = (ProgressBar) this.view.findCachedView(R.id.progressBar3);
        // GONE, not INVISIBLE, so the spinner gives up its space.
        progressBar3.setVisibility(View.GONE);
        ((Group) this.view.findCachedView(R.id.timeoutGroup)).requestLayout();
        // Re-enabling both lets the user either request a new code or retry the one entered.
        MaterialButton sendAgain = (MaterialButton) this.view.findCachedView(R.id.send_again);
        sendAgain.setEnabled(true);
        MaterialButton verifyButton = (MaterialButton) this.view.findCachedView(R.id.verify_btn);
        verifyButton.setEnabled(true);
    }
}
