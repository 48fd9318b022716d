/*
 * Returns the fragment it was built with each time it is invoked, so the storefront's view-model
 * lookup can reach that fragment as owner.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
