package app.address;

import androidx.lifecycle.Observer;

public final class BooleanObserver<T> implements Observer {
    /**
     * One shared instance serves every caller, since the observer holds no state.
     */
    public static final BooleanObserver INSTANCE = new BooleanObserver<>();

    @Override
    public final void onChanged(Object value) {
        // Changes are observed but not acted upon.
    }
}
