package app.fragment.shimmer;

import android.util.StateSet;

public final class StateSetDefaults {
    /**
     * NONE is always null, and the class exposes nothing else.
     */
    public static final StateSetDefaults NONE = null;

    static {
        int[] wildCard = StateSet.WILD_CARD;
    }
}
