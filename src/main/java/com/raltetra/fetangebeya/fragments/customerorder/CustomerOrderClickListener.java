package com.raltetra.fetangebeya.fragments.customerorder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Order;

// Click handler for an order in CustomerOrders; kind selects the action.
public final class CustomerOrderClickListener implements View.OnClickListener {
    /**
     * 0 opens the item detail, 1 shows the confirm dialog, 2 opens chat; any other value throws a
     * NullPointerException.
     */
    public final int kind;
    public final Object target;
    public final Object order;

    public CustomerOrderClickListener(int kind, Object target, Object order) {
        this.kind = kind;
        this.target = target;
        this.order = order;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // An order without an item id does nothing on click, since the id is unboxed into an
            // int extra below.
            if (((Order) this.order).getItemId() != null) {
                Intent intent = new Intent(((CustomerOrders) this.target).requireContext(), ItemDetailActivity.class);
                Integer itemId = ((Order) this.order).getItemId();
                intent.putExtra("extra.gebeya.item.id", itemId.intValue());
                ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(((CustomerOrders) this.target).requireActivity());
                ((CustomerOrders) this.target).startActivity(intent, makeSceneTransitionAnimation.toBundle());
                // The status dialog is dismissed only after the item screen is started, and only
                // if it exists.
                MaterialDialog materialDialog = ((CustomerOrders) this.target).statusDialog;
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        } else if (kind == 1) {
            ((CustomerOrders) this.target).showConfirmDialog((Order) this.order);
        } else if (kind == 2) {
            ((CustomerOrders) this.target).openChat((Order) this.order);
        } else {
            throw null;
        }
    }
}
