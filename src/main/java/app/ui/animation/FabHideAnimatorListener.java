package app.ui.animation;

import android.animation.Animator;

import com.raltetra.fetangebeya.views.FabBottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Acts only on a normal end; a cancelled animation leaves the button as it is. Only the button is
 * kept from the constructor arguments.
 */
public final class FabHideAnimatorListener implements Animator.AnimatorListener {
    public final FloatingActionButton fab;

    public FabHideAnimatorListener(FabBottomNavigationView fabBottomNavigationView, FloatingActionButton floatingActionButton) {
        this.fab = floatingActionButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        g0.s.c.i.f(animator, "animator");
        this.fab.p();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        g0.s.c.i.f(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        g0.s.c.i.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        g0.s.c.i.f(animator, "animator");
    }
}
