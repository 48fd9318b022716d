package app.address2;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b0.q.v;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.fragments.address.AddressFragment;

import app.fragment.shimmer.ShimmerFragment;
import app.fragment.shimmer.Resource;

/**
 * Mirrors the address Resource state. The refresh indicator and shimmer follow Loading, Failure
 * shows an error dialog, and any other state dismisses it.
 */
public final class AddressStateObserver<T> implements v<Resource> {
    public final AddressFragment fragment;

    public AddressStateObserver(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    @Override
    public void a(Resource it) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findViewCached(R.id.swiperefresh);
        g0.s.c.i.d(swipeRefreshLayout, "swiperefresh");
        boolean loading = it instanceof Resource.Loading;
        swipeRefreshLayout.setRefreshing(loading);
        ShimmerFragment shimmerFragment = this.fragment;
        if (loading) {
            shimmerFragment.showShimmer();
        } else {
            shimmerFragment.hideShimmer();
        }
        if (it instanceof Resource.Failure) {
            // Any open secondary dialog is closed before the error dialog shows.
            e.a.a.f materialDialog = this.fragment.secondaryDialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            AddressFragment addressFragment = this.fragment;
            // The error dialog is built once and kept on the fragment, so repeated failures reuse
            // it instead of stacking new ones.
            if (addressFragment.dialog == null) {
                Context requireContext = this.fragment.requireContext();
                g0.s.c.i.d(requireContext, "requireContext()");
                e.a.a.f materialDialog2 = new e.a.a.f(requireContext, e.a.a.f.v);
                e.a.a.f.i(materialDialog2, null, "Error", 1);
                e.a.a.f.e(materialDialog2, null, "Please check your internet and try again", null, 5);
                materialDialog2.b(true);
                addressFragment.dialog = materialDialog2;
            }
            materialDialog = this.fragment.dialog;
            g0.s.c.i.c(materialDialog);
            materialDialog.show();
        } else {
            // Dismissed but kept, so a later failure shows the same dialog again.
            e.a.a.f materialDialog = this.fragment.dialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        }
    }
}
