/*
 * Handles taps on one order in OrderListFragment. Kind 0 opens ItemDetailActivity for the order's
 * item and then closes the fragment's detail dialog. Kinds 1 and 2 pass the order to the
 * fragment's call-dialog and messaging helpers. Any other kind throws NullPointerException.
 */
package app.item.edit;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetanuser.model.Order;


// Click handler for an order in OrderListFragment; kind selects the action.
public final class OrderListClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderListFragment fragment;
    public final Order order;

    public OrderListClickListener(int kind, OrderListFragment fragment, Order order) {
        this.kind = kind;
        this.fragment = fragment;
        this.order = order;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // An order with no item id ignores the tap, and the detail dialog stays open.
            if (this.order.getItemId() != null) {
                Intent intent = new Intent(this.fragment.requireContext(), ItemDetailActivity.class);
                Integer itemId = this.order.getItemId();
                intent.putExtra("extra.gebeya.item.id", itemId.intValue());
                // The scene transition comes from the hosting activity. requireActivity throws
                // IllegalStateException if the fragment is detached when the click arrives.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this.fragment.requireActivity());
                this.fragment.startActivity(intent, options.toBundle());
                // Closed only after the new activity is started. A null dialog field means there
                // is nothing to dismiss.
                MaterialDialog detailDialog = this.fragment.detailDialog;
                if (detailDialog != null) {
                    detailDialog.dismiss();
                }
            }
        } else if (kind == 1) {
            OrderListFragment.showCallDialog(this.fragment, this.order);
        } else if (kind == 2) {
            OrderListFragment.openMessaging(this.fragment, this.order);
        } else {
            throw new NullPointerException();
        }
    }
}
