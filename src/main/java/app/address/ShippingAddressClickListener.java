package app.address;

import android.view.View;
import android.widget.Button;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Opens a list of the application's addresses. Picking one stores it in the shared holder and puts
 * its name on the button.
 */
public final class ShippingAddressClickListener implements View.OnClickListener {
    public final View view;
    public final ItemDetailActivity activity;
    public final g0.s.c.t addressHolder;

    @Override
    public final void onClick(View view2) {
        e.a.a.f materialDialog = new e.a.a.f(this.activity, null, 2);
        e.a.a.f.i(materialDialog, R.string.choose_shipping_address, null, 2);
        Iterable<Address> iterable = GebeyaApplication.getInstance().addresses;
        ArrayList arrayList = new ArrayList<>(e.h.a.c.b.o.d.o(iterable, 10));
        // Names are added in the same order as the addresses, so a picked index maps back to the
        // same address.
        for (Address address : iterable) {
            arrayList.add(address.getName());
        }
        // Stores the picked address and shows its name on the button
        final class AddressPickedAction extends g0.s.c.j implements g0.s.b.q {
            @Override
            public Object g(Object dialogArg, Object indexArg, Object itemArg) {
                e.a.a.f dialog = (e.a.a.f) dialogArg;
                int index = ((Number) indexArg).intValue();
                CharSequence item = (CharSequence) itemArg;
                g0.s.c.i.e(dialog, "d");
                g0.s.c.i.e(item, "item");
                // The index is looked up in the list again, so the list must not change while the
                // dialog is open.
                ShippingAddressClickListener.this.addressHolder.b = (Address) GebeyaApplication.getInstance().addresses.get(index);
                Button button = (MaterialButton) ShippingAddressClickListener.this.view.findViewById(R.id.shippingAddress);
                g0.s.c.i.d(button, "shippingAddress");
                Address address = (Address) ShippingAddressClickListener.this.addressHolder.b;
                // A null address clears the button text.
                button.setText(address != null ? address.getName() : null);
                dialog.dismiss();
                return g0.m.a;
            }

            public AddressPickedAction() {
                super(3);
            }
        }
        b0.c0.s.W0(materialDialog, null, arrayList, null, false, new AddressPickedAction(), 5);
        // Opens the address management dialog
        final class ManageAddressesAction extends g0.s.c.j implements g0.s.b.l {
            @Override
            public Object invoke(Object dialogArg) {
                g0.s.c.i.e((e.a.a.f) dialogArg, "it");
                ItemDetailActivity.showAddressDialog(ShippingAddressClickListener.this.activity);
                return g0.m.a;
            }

            public ManageAddressesAction() {
                super(1);
            }
        }
        // Registers the addresses action, which opens the address dialog without choosing an
        // address.
        e.a.a.f.f(materialDialog, R.string.addresses, null, new ManageAddressesAction(), 2);
        materialDialog.show();
    }

    public ShippingAddressClickListener(View view2, ItemDetailActivity itemDetailActivity, g0.s.c.t tVar, User user) {
        this.view = view2;
        this.activity = itemDetailActivity;
        this.addressHolder = tVar;
    }
}
