package app.item.edit;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetanuser.model.Order;


// Click handler for an order in OrderListFragment; kind selects the action.
public final class OrderListClickListener implements View.OnClickListener {
    /**
     * 0 opens the item detail, 1 shows the call dialog, 2 opens messaging; any other value throws
     * a NullPointerException.
     */
    public final int kind;
    public final Object target;
    public final Object order;

    public OrderListClickListener(int kind, Object target, Object order) {
        this.kind = kind;
        this.target = target;
        this.order = order;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // No item id means the click does nothing, since the id is unboxed into an int extra
            // below.
            if (((Order) this.order).getItemId() != null) {
                Intent intent = new Intent(((OrderListFragment) this.target).requireContext(), ItemDetailActivity.class);
                Integer itemId = ((Order) this.order).getItemId();
                intent.putExtra("extra.gebeya.item.id", itemId.intValue());
                ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(((OrderListFragment) this.target).requireActivity());
                ((OrderListFragment) this.target).startActivity(intent, makeSceneTransitionAnimation.toBundle());
                // The detail dialog, if present, is dismissed after the item screen is launched.
                MaterialDialog materialDialog = ((OrderListFragment) this.target).detailDialog;
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        } else if (kind == 1) {
            OrderListFragment.showCallDialog((OrderListFragment) this.target, (Order) this.order);
        } else if (kind == 2) {
            OrderListFragment.openMessaging((OrderListFragment) this.target, (Order) this.order);
        } else {
            throw null;
        }
    }
}
