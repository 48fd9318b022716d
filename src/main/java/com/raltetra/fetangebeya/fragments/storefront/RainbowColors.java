/*
 * Loads one of two colour palettes from the owning storefront fragment's resources when invoked:
 * index 0 gives the rainbow_200 integer array and index 1 gives the rainbow_500 array.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import com.raltetra.fetangebeya.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RainbowColors extends Lambda<int[]> implements Function0<int[]> {
    public final int index;
    public final StoreFrontFragment owner;

    @Override
    public final int[] invoke() {
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                // Any index other than 0 or 1 reaches this throw on every call.
                throw new NullPointerException();
            }
            int[] colors = this.owner.getResources().getIntArray(R.array.rainbow_500);
            Intrinsics.checkNotNullExpressionValue(colors, "resources.getIntArray(R.array.rainbow_500)");
            return colors;
        }
        // Resources are read on each call, so the owner fragment must be attached when this runs.
        int[] colors = this.owner.getResources().getIntArray(R.array.rainbow_200);
        Intrinsics.checkNotNullExpressionValue(colors, "resources.getIntArray(R.array.rainbow_200)");
        return colors;
    }

    public RainbowColors(int index, StoreFrontFragment owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
