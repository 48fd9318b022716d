/*
 * Shows the floating action button again once the animation ends; cancel, repeat and start do
 * nothing beyond checking their argument. Each callback rejects a null animator through the Kotlin
 * null check, which throws.
 */
package app.ui.animation;

import android.animation.Animator;

import com.raltetra.fetangebeya.views.FabBottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHideAnimatorListener implements Animator.AnimatorListener {
    public final FloatingActionButton fab;

    public FabHideAnimatorListener(FabBottomNavigationView fabBottomNavigationView, FloatingActionButton floatingActionButton) {
        this.fab = floatingActionButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        // Android calls onAnimationEnd after a cancel as well, so the button is shown whether the
        // animation finishes or is cancelled.
        this.fab.show();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
