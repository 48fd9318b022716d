package app.address;

import androidx.lifecycle.Observer;

public final class ReviewObserver<T> implements Observer {
    /**
     * One shared instance serves every caller, since the observer holds no state.
     */
    public static final ReviewObserver INSTANCE = new ReviewObserver<>();

    @Override
    public final void onChanged(Object value) {
        // Changes are observed but not acted upon.
    }
}
