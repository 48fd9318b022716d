/*
 * Handles taps on one order shown in CustomerOrders. Kind 0 opens ItemDetailActivity for the
 * ordered item with a scene transition and then closes the status dialog. Kind 1 asks the fragment
 * to confirm the order, and kind 2 opens a chat about it. Other kinds throw NullPointerException.
 */
package com.raltetra.fetangebeya.fragments.customerorder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Order;

// Click handler for an order in CustomerOrders; kind selects the action.
public final class CustomerOrderClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomerOrders fragment;
    public final Order order;

    public CustomerOrderClickListener(int kind, CustomerOrders fragment, Order order) {
        this.kind = kind;
        this.fragment = fragment;
        this.order = order;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // An order whose item id is null ignores the tap and leaves the dialog open.
            if (this.order.getItemId() != null) {
                Intent intent = new Intent(this.fragment.requireContext(), ItemDetailActivity.class);
                Integer itemId = this.order.getItemId();
                // The id is stored as a primitive int, so the receiving side must read it with
                // getIntExtra.
                intent.putExtra("extra.gebeya.item.id", itemId.intValue());
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this.fragment.requireActivity());
                this.fragment.startActivity(intent, options.toBundle());
                MaterialDialog statusDialog = this.fragment.statusDialog;
                if (statusDialog != null) {
                    statusDialog.dismiss();
                }
            }
        } else if (kind == 1) {
            this.fragment.showConfirmDialog(this.order);
        } else if (kind == 2) {
            this.fragment.openChat(this.order);
        } else {
            throw new NullPointerException();
        }
    }
}
