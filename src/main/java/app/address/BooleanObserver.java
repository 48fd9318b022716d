package app.address;

public final class BooleanObserver<T> implements b0.q.v {
    /**
     * One shared instance serves every caller, since the observer holds no state.
     */
    public static final BooleanObserver INSTANCE = new BooleanObserver<>();

    @Override
    public final void a(Object value) {
        // Changes are observed but not acted upon.
    }
}
