package app.fragment.shimmer;

import g0.s.c.i;

/**
 * Load outcome: Success holds data, Failure holds an error, and Loading is one shared instance.
 * Subclasses pass null to the marker constructor, which ignores it.
 */
public abstract class Resource {
    public Resource(g0.s.c.f marker) {}

    public Resource() {}

    public static final class Success<T> extends Resource {
        public final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }
    }

    public static final class Failure extends Resource {
        public final Throwable error;

        public Failure(Throwable error) {
            super(null);
            i.e(error, "error");
            this.error = error;
        }
    }

    public static final class Loading extends Resource {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

}
