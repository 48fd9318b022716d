/*
 * Returns the OTP screen to its waiting state: it hides the timeout group and the spinner,
 * restarts the countdown with the view's chosen duration, and re-enables the verify button.
 */
package app.auth;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import cn.iwgang.countdownview.CountdownView;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.R;
import com.google.android.material.button.MaterialButton;

public final class ResetTimeoutRunnable implements Runnable {
    public final FetanLoginView view;

    public ResetTimeoutRunnable(FetanLoginView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Group timeoutGroup = (Group) this.view.findCachedView(R.id.timeoutGroup);
        // INVISIBLE keeps the layout space, unlike GONE.
        timeoutGroup.setVisibility(View.INVISIBLE);
        ProgressBar progressBar3 = (ProgressBar) this.view.findCachedView(R.id.progressBar3);
        progressBar3.setVisibility(View.INVISIBLE);
        CountdownView progressBar2 = (CountdownView) this.view.findCachedView(R.id.progressBar2);
        // getTheRightTimer supplies the duration, which CountdownView.start takes in milliseconds;
        // the countdown then runs again from that full value.
        progressBar2.start(this.view.getTheRightTimer());
        MaterialButton verifyBtn = (MaterialButton) this.view.findCachedView(R.id.verify_btn);
        verifyBtn.setEnabled(true);
    }
}
