package app.itemimage;

/**
 * Button callback that finishes the observer's NewPostActivity. Its argument is ignored.
 */
public final class FinishActivityAction extends g0.s.c.j implements g0.s.b.l {
    public final PostStateObserver observer;

    public FinishActivityAction(PostStateObserver observer) {
        super(1);
        this.observer = observer;
    }

    @Override
    public Object invoke(Object o) {
        this.observer.activity.finish();
        return g0.m.a;
    }
}
