package app.fragment.shimmer;

import com.raltetra.fetanuser.model.GebeyaItem;

import g0.s.c.i;

import java.util.List;

/**
 * Only the subtype carries meaning. Failure and Loaded keep nothing of their arguments, and
 * Loading is one shared instance.
 */
public abstract class ItemsState {
    public ItemsState(g0.s.c.f marker) {}

    public ItemsState() {}

    public static final class Loading extends ItemsState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Failure extends ItemsState {
        public Failure(Throwable error) {
            super(null);
            i.e(error, "error");
        }
    }

    public static final class Loaded extends ItemsState {
        public Loaded(List<GebeyaItem> data) {
            super(null);
            i.e(data, "data");
        }
    }
}
