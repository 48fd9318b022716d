package app.customerorder;

import android.content.Context;
import android.view.View;

import app.auth.AuthManager;
import app.list.items.IconRowItem;

import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.User;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Opens the filter picker with the current filter preselected and applies the chosen entry.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final CustomerOrders customerOrders;

    public final List filters;

    public final IconRowItem iconRowItem;

    public FilterClickListener(CustomerOrders customerOrders, List list, IconRowItem iconRowItem) {
        this.customerOrders = customerOrders;
        this.filters = list;
        this.iconRowItem = iconRowItem;
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.customerOrders.requireContext();
        e.a.a.f materialDialog = new e.a.a.f(requireContext, e.a.a.f.v);
        e.a.a.f.i(materialDialog, null, "Filter", 1);
        List list = this.filters;
        // A null query means no filter is set.
        String selectedFilter = CustomerOrders.getViewModel(this.customerOrders).searchQuery;

        // Stores the chosen filter (none for the first entry) and reloads the user's orders
        final class FilterSelection extends Lambda implements g0.s.b.q {
            FilterSelection() {
                super(3);
            }

            @Override
            public Object g(Object o, Object o1, Object o2) {
                int index = ((Number) o1).intValue();
                CharSequence text = (CharSequence) o2;
                FilterClickListener.this.iconRowItem.text = text.toString();
                // The first entry clears the filter, while every other entry is stored as the
                // query text; the row label takes the text in both cases.
                CustomerOrders.getViewModel(FilterClickListener.this.customerOrders).searchQuery = index == 0 ? null : text.toString();
                AuthManager authManager = AuthManager.instance;
                // Throws when the auth manager was never initialized, after the filter has already
                // been stored.
                if (authManager == null) {
                    throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                }
                User user = authManager.user;
                // Orders are reloaded only while a user is signed in.
                if (user != null) {
                    FilterClickListener.this.customerOrders.getOrdersModel().loadOrders(user);
                }
                return Unit.INSTANCE;
            }
        }
        // The preselected index is the filter's position in the list, or -1 when it is not listed.
        b0.c0.s.X0(materialDialog, null, list, null, list.indexOf(selectedFilter), false, new FilterSelection(), 21);
        materialDialog.show();
    }

}
