package app.item.edit;

import android.content.Context;
import android.view.View;

import app.mystore.viewmodel.OrdersViewModel;
import app.list.items.IconRowItem;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetanuser.model.Store;

import java.util.List;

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
        e.a.a.b behavior = e.a.a.f.v;
        e.a.a.f dialog = new e.a.a.f(context, behavior);
        e.a.a.f.i(dialog, null, "Filter", 1);
        List options = this.options;
        String searchKeyword = OrderListFragment.viewModelOf(fragment).searchKeyword;
        final class FilterSelection extends Lambda implements Function3 {
            /**
             * Updates the row subtitle, stores the chosen keyword and reloads from the first page.
             * With no store known, the keyword is kept for the next load.
             */
            @Override
            public Object invoke(Object materialDialog, Object indexValue, Object textValue) {
                int index = ((Number) indexValue).intValue();
                CharSequence charSequence = (CharSequence) textValue;
                FilterClickListener.this.filterItem.subtitleText = charSequence.toString();
                // The first option shows all orders, so it clears the filter
                OrderListFragment.viewModelOf(FilterClickListener.this.fragment).searchKeyword = index == 0 ? null : charSequence.toString();
                Store store = GebeyaApplication.getInstance().store.d();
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
        // The preselected index is the current keyword's position in options. It is -1 when no
        // filter is set, because "ALL" is stored as null, or when the keyword is not in the list.
        b0.c0.s.X0(dialog, null, options, null, options.indexOf(searchKeyword), false, new FilterSelection(), 21);
        dialog.show();
    }

    public FilterClickListener(OrderListFragment fragment, List options, IconRowItem filterItem) {
        this.fragment = fragment;
        this.options = options;
        this.filterItem = filterItem;
    }
}
