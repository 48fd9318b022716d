package app.item.edit;

import b0.q.g0_2;
import b0.q.h0_2;

/**
 * The owner returned by ownerProvider must implement h0_2, or the cast throws.
 */
public final class ViewModelStoreProvider extends g0.s.c.j implements g0.s.b.a {
   public final g0.s.b.a ownerProvider;

   public ViewModelStoreProvider(g0.s.b.a ownerProducer) {
      super(0);
      this.ownerProvider = ownerProducer;
   }

   @Override
   public Object b() {
      g0_2 viewModelStore = ((h0_2) this.ownerProvider.b()).getViewModelStore();
      return viewModelStore;
   }
}
