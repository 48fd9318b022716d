package app.address;

public final class ReviewObserver<T> implements b0.q.v {
    /**
     * One shared instance serves every caller, since the observer holds no state.
     */
    public static final ReviewObserver INSTANCE = new ReviewObserver<>();

    @Override
    public final void a(Object value) {
        // Changes are observed but not acted upon.
    }
}
