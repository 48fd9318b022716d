package app.item.edit;

import androidx.fragment.app.Fragment;

/**
 * Always returns the fragment it was created with, and serves as the owner source for the view
 * model lookup.
 */
public final class FragmentProvider extends g0.s.c.j implements g0.s.b.a {
   public final Fragment fragment;

   public FragmentProvider(Fragment ownerProducer) {
      super(0);
      this.fragment = ownerProducer;
   }

   @Override
   public Object b() {
      return this.fragment;
   }
}
