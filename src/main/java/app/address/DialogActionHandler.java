/*
 * Turns a choice in an address item's dialog into an action on the fragment that owns the dialog.
 * invoke reads only the chosen position; the dialog and text arguments are ignored. It then either
 * reopens the address form, or sets the view model's loadingState to Loading and starts a delete
 * or a setMainAddress call.
 */
package app.address;

import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;

import app.fragment.shimmer.Resource;
import app.list.ListItem;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.list.items.AddressItem;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

/**
 * Handles a choice from the address item dialog. Index 0 opens the edit form, 1 deletes and 2
 * updates; other indexes do nothing.
 */
public final class DialogActionHandler extends Lambda implements Function3 {
    public final AddressFragment fragment;
    /**
     * Cast to AddressItem for positions 0 to 2, so those choices need an AddressItem here.
     */
    public final ListItem item;

    public DialogActionHandler(AddressFragment addressFragment, ListItem listItem) {
        // The arity of 3 matches Function3's three arguments.
        super(3);
        this.fragment = addressFragment;
        this.item = listItem;
    }

    @Override
    public Object invoke(Object dialog, Object position, Object text) {
        // The position arrives boxed as an Object; for example, a boxed 1 gives index 1 and takes
        // the delete path.
        int index = ((Number) position).intValue();
        AddressViewModel viewModel;
        Address address;
        switch (index) {
            case 0:
                AddressFragment.showAddressForm(this.fragment, ((AddressItem) this.item).address);
                break;
            case 1:
                viewModel = this.fragment.getViewModel();
                address = ((AddressItem) this.item).address;
                // Addresses without an id are skipped silently. Otherwise Loading is posted before
                // the task starts, so the refresh indicator shows first.
                if (address.getId() != null) {
                    viewModel.loadingState.setValue(Resource.Loading.INSTANCE);
                    AddressViewModel model = viewModel;
                    Address deleted = address;
                    // Runs in the view model's scope on the IO dispatcher, so the delete is
                    // cancelled when that scope ends. Each launch builds a new
                    // DeleteAddressContinuation.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new DeleteAddressContinuation(model, deleted).deleteAddress(c));
                }
                break;
            case 2:
                viewModel = this.fragment.getViewModel();
                address = ((AddressItem) this.item).address;
                if (address.getId() != null) {
                    viewModel.loadingState.setValue(Resource.Loading.INSTANCE);
                    // Unlike the delete, this case hands the work to a helper instead of launching
                    // it here.
                    SetMainAddressCoroutineKt.setMainAddress(viewModel, address);
                }
                break;
            default:
                break;
        }
        // Unit is returned because a Kotlin function must return a value.
        return Unit.INSTANCE;
    }
}
