package app.item.edit;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltetra.fetangebeya.R$id;

import app.fragment.shimmer.Resource;

/**
 * Mirrors one Resource state onto the list screen: the refresh indicator, the shimmer and the
 * error dialog.
 */
public final class OrderStateObserver<T> implements b0.q.v {
    public final OrderListFragment fragment;

    public OrderStateObserver(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        Resource state = (Resource) o;
        SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) this.fragment.findCachedView(R$id.swiperefresh);
        g0.s.c.i.d(swiperefresh, "swiperefresh");
        // The refresh spinner and the shimmer both follow Loading only; every other state hides
        // them.
        swiperefresh.setRefreshing(state instanceof Resource.Loading);
        if (state instanceof Resource.Loading) {
            this.fragment.showShimmer();
        } else {
            this.fragment.hideShimmer();
        }
        if (state instanceof Resource.Failure) {
            e.a.a.f pendingDialog = this.fragment.pendingDialog;
            if (pendingDialog != null) {
                pendingDialog.dismiss();
            }
            OrderListFragment fragment = this.fragment;
            // The error dialog is built once and kept in confirmDialog, so repeated failures reuse
            // the same instance.
            if (fragment.confirmDialog == null) {
                Context requireContext = fragment.requireContext();
                g0.s.c.i.d(requireContext, "requireContext()");
                e.a.a.b behavior = e.a.a.f.v;
                e.a.a.f errorDialog = new e.a.a.f(requireContext, behavior);
                e.a.a.f.i(errorDialog, null, "Error", 1);
                e.a.a.f.e(errorDialog, null, "Action Failed!", null, 5);
                errorDialog.b(true);
                fragment.confirmDialog = errorDialog;
            }
            e.a.a.f dialog = this.fragment.confirmDialog;
            g0.s.c.i.c(dialog);
            dialog.show();
            // Returning here keeps the dialog open; any state other than Failure reaches the
            // dismiss below.
            return;
        }
        e.a.a.f dialog = this.fragment.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
