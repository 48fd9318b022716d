package app.auth;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.R;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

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
        Group timeoutGroup = (Group) this.view.findCachedView(R.id.timeoutGroup);
        Intrinsics.checkNotNullExpressionValue(timeoutGroup, "timeoutGroup");
        timeoutGroup.setVisibility(View.VISIBLE);
        TextView info_tv = (TextView) this.view.findCachedView(R.id.info_tv);
        Intrinsics.checkNotNullExpressionValue(info_tv, "info_tv");
        String infoText = this.view.getContext().getString(R.string.no_verification_code);
        info_tv.setText((CharSequence)infoText);
        ProgressBar progressBar3 = (ProgressBar) this.view.findCachedView(R.id.progressBar3);
        Intrinsics.checkNotNullExpressionValue(progressBar3, "progressBar3");
        // GONE, so the spinner gives up its space.
        progressBar3.setVisibility(View.GONE);
        ((Group) this.view.findCachedView(R.id.timeoutGroup)).requestLayout();
        MaterialButton send_again = (MaterialButton) this.view.findCachedView(R.id.send_again);
        Intrinsics.checkNotNullExpressionValue(send_again, "send_again");
        send_again.setEnabled(true);
        MaterialButton verify_btn = (MaterialButton) this.view.findCachedView(R.id.verify_btn);
        Intrinsics.checkNotNullExpressionValue(verify_btn, "verify_btn");
        verify_btn.setEnabled(true);
    }
}
