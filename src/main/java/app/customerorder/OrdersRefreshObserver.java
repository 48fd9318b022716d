/*
 * Reflects the orders load state in the UI: the swipe-refresh spinner and shimmer follow Loading,
 * a Failure closes any progress dialog and shows a cancelable error dialog, and any other state
 * dismisses the error dialog if one exists.
 */
package app.customerorder;

import android.content.Context;

import androidx.lifecycle.Observer;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragment.shimmer.Resource;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;

public final class OrdersRefreshObserver implements Observer<Resource> {
    public final CustomerOrders customerOrders;

    public OrdersRefreshObserver(CustomerOrders customerOrders) {
        this.customerOrders = customerOrders;
    }

    @Override
    public final void onChanged(Resource resource) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.customerOrders.requireView().findViewById(R.id.swiperefresh);
        boolean loading = resource instanceof Resource.Loading;
        swipeRefreshLayout.setRefreshing(loading);
        // The view is looked up again and isRefreshing read back, so the shimmer follows the
        // spinner as just set: shown for Loading, hidden otherwise.
        swipeRefreshLayout = (SwipeRefreshLayout) this.customerOrders.requireView().findViewById(R.id.swiperefresh);
        if (swipeRefreshLayout.isRefreshing()) {
            this.customerOrders.showShimmer();
        } else {
            this.customerOrders.hideShimmer();
        }
        if (resource instanceof Resource.Failure) {
            MaterialDialog progressDialog = this.customerOrders.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            CustomerOrders orders = this.customerOrders;
            // The error dialog is built once and kept on the fragment, so repeated failures
            // re-show the same dialog instead of stacking new ones.
            if (orders.errorDialog == null) {
                Context requireContext = this.customerOrders.requireContext();
                MaterialDialog failureDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                failureDialog.title(null, "Error");
                failureDialog.message(null, "Please check your internet and try again", null);
                failureDialog.cancelable(true);
                orders.errorDialog = failureDialog;
            }
            MaterialDialog errorDialog = this.customerOrders.errorDialog;
            errorDialog.show();
            // Returning here keeps a Failure from reaching the dismissal below, which would close
            // the dialog just shown.
            return;
        }
        MaterialDialog errorDialog = this.customerOrders.errorDialog;
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }
}
