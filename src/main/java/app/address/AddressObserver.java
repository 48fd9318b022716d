/*
 * Reacts to a saved address by closing the fragment's loading dialog, then starting a background
 * user refresh when the signed-in user still has no stored address id, and finally showing an
 * "address saved" dialog with a close button. It reads the shared AuthManager.instance, which must
 * be initialized before any change arrives, or the observer throws IllegalStateException.
 */
package app.address;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.auth.AuthManager;
import app.auth.RefreshUserCoroutine;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;
import com.raltetra.fetanuser.model.Address;
import com.raltetra.fetanuser.model.User;

public final class AddressObserver implements Observer<Address> {
    public final AddressFragment fragment;

    public AddressObserver(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public final void onChanged(Address address) {
        MaterialDialog loadingDialog = this.fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        User user = authManager.user;
        Address userAddress;
        // The id is null when there is no user, the user has no address, or the address has no id,
        // and any of those three cases triggers the refresh.
        if (((user == null || (userAddress = user.getAddress()) == null) ? null : userAddress.getId()) == null) {
            // The user has no saved address yet, so the user is fetched again
            AuthManager authManager2 = AuthManager.instance;
            if (authManager2 == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
            }
            User currentUser = authManager2.user;
            if (currentUser != null) {
                // The refresh runs in GlobalScope, so it is not tied to the fragment, and the
                // saved dialog below is shown without waiting for it; with no current user nothing
                // is launched.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new RefreshUserCoroutine(currentUser, authManager2).run(c));
            }
        }
        Context requireContext = this.fragment.requireContext();
        MaterialDialog savedDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        savedDialog.message(R.string.address_saved, null, null);
        savedDialog.positiveButton(R.string.close, null, null);
        savedDialog.show();
    }
}
