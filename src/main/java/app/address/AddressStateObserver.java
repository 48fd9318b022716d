/*
 * Maps the address loading state onto the fragment's UI. The pull-to-refresh spinner and the
 * shimmer follow the Loading state. A Failure state replaces any secondary dialog with a shared
 * error dialog. Any state other than Failure dismisses that error dialog, so a later Loading or
 * success state clears an error that is showing.
 */
package app.address;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;
import com.afollestad.materialdialogs.MaterialDialog;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;

import app.fragment.shimmer.ShimmerFragment;
import app.fragment.shimmer.Resource;

public final class AddressStateObserver implements Observer<Resource> {
    public final AddressFragment fragment;

    public AddressStateObserver(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public void onChanged(Resource it) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findViewCached(R.id.swiperefresh);
        boolean loading = it instanceof Resource.Loading;
        swipeRefreshLayout.setRefreshing(loading);
        // The fragment is used through its shimmer base type here; the shimmer shows only while
        // loading and is hidden for every other state.
        ShimmerFragment shimmerFragment = this.fragment;
        if (loading) {
            shimmerFragment.showShimmer();
        } else {
            shimmerFragment.hideShimmer();
        }
        if (it instanceof Resource.Failure) {
            MaterialDialog materialDialog = this.fragment.secondaryDialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            AddressFragment addressFragment = this.fragment;
            // The error dialog is built on the first failure and kept on the fragment, so repeated
            // failures reuse one dialog rather than stacking new ones.
            if (addressFragment.errorDialog == null) {
                Context requireContext = this.fragment.requireContext();
                MaterialDialog errorDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                errorDialog.title(null, "Error");
                errorDialog.message(null, "Please check your internet and try again", null);
                errorDialog.cancelable(true);
                addressFragment.errorDialog = errorDialog;
            }
            materialDialog = this.fragment.errorDialog;
            materialDialog.show();
        } else {
            MaterialDialog materialDialog = this.fragment.errorDialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        }
    }
}
