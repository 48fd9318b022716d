/*
 * Opens a single-choice "Filter" dialog over the given list, preselecting the entry equal to the
 * view model's current search query. Picking an entry shows its text as the row item's subtitle,
 * stores it as the search query, and reloads orders for the signed-in user taken from the shared
 * AuthManager, which must be initialized first.
 */
package app.customerorder;

import android.content.Context;
import android.view.View;

import app.auth.AuthManager;
import app.list.items.IconRowItem;

import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.User;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import java.util.List;

public final class FilterClickListener implements View.OnClickListener {
    public final CustomerOrders customerOrders;

    /**
     * Raw list of the dialog's choices, where the entry at index 0 stands for no filter.
     */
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
        MaterialDialog materialDialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, "Filter");
        List list = this.filters;
        String selectedFilter = this.customerOrders.getViewModel().getSearchQuery();

        // Stores the chosen filter (none for the first entry) and reloads the user's orders
        final class FilterSelection extends Lambda implements Function3 {
            FilterSelection() {
                super(3);
            }

            @Override
            public Object invoke(Object dialog, Object position, Object choice) {
                int index = ((Number) position).intValue();
                CharSequence text = (CharSequence) choice;
                FilterClickListener.this.iconRowItem.subtitleText = text.toString();
                // Index 0 clears the query to null; picking index 2 stores that entry's text
                // instead.
                FilterClickListener.this.customerOrders.getViewModel().setSearchQuery(index == 0 ? null : text.toString());
                AuthManager authManager = AuthManager.instance;
                if (authManager == null) {
                    throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                }
                User user = authManager.user;
                // With no signed-in user, the subtitle and query are still changed but no reload
                // is started.
                if (user != null) {
                    FilterClickListener.this.customerOrders.getViewModel().loadOrders(user);
                }
                return Unit.INSTANCE;
            }
        }
        // When the query is null or absent from the list, indexOf returns -1 and no entry is
        // preselected, which is also what follows a first-entry pick.
        DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, null, list, null, list.indexOf(selectedFilter), false, 0, 0, new FilterSelection());
        materialDialog.show();
    }

}
