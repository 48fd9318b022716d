/*
 * Sends a storefront user to sign-in or sign-up depending on the kind it was built with.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.SignupActivity;

import common.extensions.ActivityExtensions;

// The storefront's sign-in prompt: kind 0 opens the sign-in screen, kind 1 the sign-up screen.
public final class SignClickListener implements View.OnClickListener {
    public final int kind;
    public final StoreFrontFragment fragment;

    public SignClickListener(int kind, StoreFrontFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // Sign-in is a destination in the fragment's own navigation graph.
            NavHostFragment.findNavController(fragment).navigate(R.id.signInFragment);
        } else {
            // Any kind other than 0 starts SignupActivity as its own activity from the fragment's
            // host activity.
            ActivityExtensions.launchActivity(fragment.requireActivity(), SignupActivity.class);
        }
    }
}
