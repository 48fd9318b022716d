package app.item.edit;

import b0.q.g0_2;
import b0.q.h0_2;

public final class StoreStatsFragment$ViewModelStoreProvider extends g0.s.c.j implements g0.s.b.a {
    public final g0.s.b.a $ownerProducer;

    /**
     * Asks the owner for its store on each call, not at construction time.
     */
    @Override
    public g0_2 b() {
        g0_2 viewModelStore = ((h0_2) this.$ownerProducer.b()).getViewModelStore();
        return viewModelStore;
    }

    public StoreStatsFragment$ViewModelStoreProvider(g0.s.b.a $ownerProducer) {
        super(0);
        this.$ownerProducer = $ownerProducer;
    }
}
