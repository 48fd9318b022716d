/*
 * Handles a tap on the filter row's icon by opening a single-choice dialog of order statuses, with
 * the current search keyword preselected. Picking an option does three things: it writes the
 * option's text into the row's subtitle, sets the view model's searchKeyword, and reloads orders
 * for the app's current store. The fragment, the filter row and the view model therefore share the
 * filter state that this listener changes.
 */
package app.item.edit;

import android.content.Context;
import android.view.View;

import app.mystore.viewmodel.OrdersViewModel;
import app.list.items.IconRowItem;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetanuser.model.Store;

import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FilterClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;
    public final List options;
    public final IconRowItem filterItem;

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, "Filter");
        // This is the keyword currently in use. It is null after ALL has been picked or before any
        // filter has been chosen.
        String searchKeyword = fragment.getViewModel().searchKeyword;
        final class FilterSelection extends Lambda implements Function3 {
            @Override
            public Object invoke(Object materialDialog, Object indexValue, Object textValue) {
                int index = ((Number) indexValue).intValue();
                CharSequence charSequence = (CharSequence) textValue;
                // The subtitle shows the picked text as it is, including ALL.
                FilterClickListener.this.filterItem.subtitleText = charSequence.toString();
                // The first option shows all orders, so it clears the filter
                FilterClickListener.this.fragment.getViewModel().searchKeyword = index == 0 ? null : charSequence.toString();
                // Without a store, the new keyword is still saved but no reload happens.
                Store store = GebeyaApplication.getInstance().store.getValue();
                if (store != null) {
                    OrdersViewModel viewModel = FilterClickListener.this.fragment.getViewModel();
                    viewModel.loadOrders(store);
                }
                return Unit.INSTANCE;
            }

            public FilterSelection() {
                super(3);
            }
        }
        // A null keyword matches no option, so indexOf gives -1 for the initial selection.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, options, null, options.indexOf(searchKeyword), false, 0, 0, new FilterSelection());
        dialog.show();
    }

    public FilterClickListener(OrderListFragment fragment, List options, IconRowItem filterItem) {
        this.fragment = fragment;
        this.options = options;
        this.filterItem = filterItem;
    }
}
