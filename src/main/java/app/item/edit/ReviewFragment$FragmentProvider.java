package app.item.edit;

import androidx.fragment.app.Fragment;

/**
 * Supplies this fragment as the owner of the ViewModelStore.
 */
public final class ReviewFragment$FragmentProvider extends g0.s.c.j implements g0.s.b.a {
    public final Fragment $this_viewModels;

    @Override
    public Fragment b() {
        return this.$this_viewModels;
    }

    public ReviewFragment$FragmentProvider(Fragment $this_viewModels) {
        super(0);
        this.$this_viewModels = $this_viewModels;
    }
}
