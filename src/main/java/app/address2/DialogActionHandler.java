package app.address2;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;

import app.fragment.shimmer.Resource;
import g0.s.b.q;
import g0.s.c.j;
import app.list.ListItem;
import app.list.items.AddressItem;
import x.a.n0;

/**
 * Handles a choice from the address item dialog. Index 0 opens the edit form, 1 deletes and 2
 * updates; other indexes do nothing.
 */
public final class DialogActionHandler extends j implements q {
    public final AddressFragment fragment;
    public final ListItem viewModel;

    public DialogActionHandler(AddressFragment addressFragment, ListItem listItem) {
        super(3);
        this.fragment = addressFragment;
        this.viewModel = listItem;
    }

    @Override
    public Object g(Object o1, Object o2, Object o3) {
        e.a.a.f materialDialog = (e.a.a.f) o1;
        int index = ((Number) o2).intValue();
        CharSequence str = (CharSequence) o3;
        AddressViewModel viewModel;
        Address address;
        g0.s.c.i.e(materialDialog, "d");
        g0.s.c.i.e(str, "str");
        switch (index) {
            case 0:
                AddressFragment.showAddressForm(this.fragment, ((AddressItem) this.viewModel).address);
                break;
            case 1:
                viewModel = AddressFragment.viewModelOf(this.fragment);
                address = ((AddressItem) this.viewModel).address;
                // Addresses without an id are skipped silently. Otherwise Loading is posted before
                // the task starts, so the refresh indicator shows first.
                if (address.getId() != null) {
                    viewModel.state.i(Resource.Loading.INSTANCE);
                    g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new DeleteAddressTask(viewModel, address, null), 2, null);
                }
                break;
            case 2:
                viewModel = AddressFragment.viewModelOf(this.fragment);
                address = ((AddressItem) this.viewModel).address;
                if (address.getId() != null) {
                    viewModel.state.i(Resource.Loading.INSTANCE);
                    g0.n.m.L(a0.a.b.a.a.Y(viewModel), n0.b_3, null, new UpdateAddressTask(viewModel, address, null), 2, null);
                }
                break;
            default:
                break;
        }
        return g0.m.a;
    }
}
