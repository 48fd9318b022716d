/*
 * When the countdown view reaches its end, moves the login view to its next stage through
 * FetanLoginView.advanceStage; the countdown argument is not read.
 */
package app.auth;

import cn.iwgang.countdownview.CountdownView;

import com.raltetra.fetanuser.FetanLoginView;

public final class CountdownFinishListener implements CountdownView.OnCountdownEndListener {
    public final FetanLoginView view;

    public CountdownFinishListener(FetanLoginView view){
        this.view = view;
    }

    @Override
    public final void onEnd(CountdownView cv) {
        FetanLoginView.advanceStage(this.view);
    }
}
