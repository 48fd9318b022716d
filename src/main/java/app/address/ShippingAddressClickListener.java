/*
 * Click handler that opens a dialog listing the names of the application's saved addresses.
 * Picking one stores that address in the shared ObjectRef and shows its name on the shipping
 * address button. A neutral button opens the activity's address dialog.
 */
package app.address;

import android.view.View;
import android.widget.Button;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.button.MaterialButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class ShippingAddressClickListener implements View.OnClickListener {
    public final View view;
    public final ItemDetailActivity activity;
    public final Ref.ObjectRef addressHolder;

    @Override
    public final void onClick(View v) {
        MaterialDialog addressDialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        addressDialog.title(R.string.choose_shipping_address, null);
        // The list is read from the application each time the dialog opens, so it holds the
        // addresses loaded at that moment.
        Iterable<Address> addresses = GebeyaApplication.getInstance().addresses;
        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order, so a tapped row's index matches the same position in the
        // addresses list.
        for (Address address : addresses) {
            names.add(address.getName());
        }
        // Stores the picked address and shows its name on the button
        final class AddressPickedAction extends Lambda implements Function3 {
            @Override
            public Object invoke(Object dialogArg, Object indexArg, Object itemArg) {
                MaterialDialog dialog = (MaterialDialog) dialogArg;
                int index = ((Number) indexArg).intValue();
                CharSequence item = (CharSequence) itemArg;
                // The tapped index is looked up in the application's current address list, which
                // relies on that list still matching the names shown. The ObjectRef is shared with
                // the code that built this listener, so the choice is visible there.
                ShippingAddressClickListener.this.addressHolder.element = (Address) GebeyaApplication.getInstance().addresses.get(index);
                Button button = (MaterialButton) ShippingAddressClickListener.this.view.findViewById(R.id.shippingAddress);
                Address address = (Address) ShippingAddressClickListener.this.addressHolder.element;
                button.setText(address != null ? address.getName() : null);
                // The list dialog is closed explicitly once the address is stored and shown.
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            public AddressPickedAction() {
                super(3);
            }
        }
        // The arguments are: no resource array, the built names, no disabled indices, no waiting
        // for a positive button, and the pick callback.
        DialogListExtKt.listItems(addressDialog, null, names, null, false, new AddressPickedAction());
        // Opens the address management dialog
        final class ManageAddressesAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object dialogArg) {
                ItemDetailActivity.showAddressDialog(ShippingAddressClickListener.this.activity);
                return Unit.INSTANCE;
            }

            public ManageAddressesAction() {
                super(1);
            }
        }
        // The neutral button takes a string resource, no literal text, and the callback that opens
        // the address dialog.
        addressDialog.neutralButton(R.string.addresses, null, new ManageAddressesAction());
        addressDialog.show();
    }

    public ShippingAddressClickListener(View view, ItemDetailActivity activity, Ref.ObjectRef addressHolder, User user) {
        this.view = view;
        this.activity = activity;
        this.addressHolder = addressHolder;
    }
}
