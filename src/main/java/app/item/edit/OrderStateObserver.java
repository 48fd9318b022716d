/*
 * Mirrors a Resource state onto the order list screen. Loading turns on the swipe-refresh spinner
 * and the shimmer placeholder, and any other state turns both off. A Failure also dismisses the
 * fragment's pending dialog and shows its error dialog. Every state that is not a failure
 * dismisses that error dialog if one exists.
 */
package app.item.edit;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.R;

import app.fragment.shimmer.Resource;

public final class OrderStateObserver implements Observer<Resource> {
    public final OrderListFragment fragment;

    public OrderStateObserver(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource state) {
        SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) this.fragment.findCachedViewById(R.id.swiperefresh);
        // Refreshing is true only for Loading, so Success and Failure both stop the spinner.
        swiperefresh.setRefreshing(state instanceof Resource.Loading);
        if (state instanceof Resource.Loading) {
            this.fragment.showShimmer();
        } else {
            this.fragment.hideShimmer();
        }
        // Failure returns early so that the final step cannot dismiss the error dialog it has just
        // shown.
        if (state instanceof Resource.Failure) {
            MaterialDialog pendingDialog = this.fragment.pendingDialog;
            if (pendingDialog != null) {
                pendingDialog.dismiss();
            }
            OrderListFragment fragment = this.fragment;
            // The error dialog is built once and kept in errorDialog, so repeated failures reuse
            // the same instance.
            if (fragment.errorDialog == null) {
                Context requireContext = fragment.requireContext();
                MaterialDialog errorDialog = new MaterialDialog(requireContext, MaterialDialog.getDEFAULT_BEHAVIOR());
                errorDialog.title(null, "Error");
                errorDialog.message(null, "Action Failed!", null);
                // Being cancelable, the dialog can be closed by back or by tapping outside,
                // without any button.
                errorDialog.cancelable(true);
                fragment.errorDialog = errorDialog;
            }
            MaterialDialog dialog = this.fragment.errorDialog;
            dialog.show();
            return;
        }
        MaterialDialog dialog = this.fragment.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
