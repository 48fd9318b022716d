package app.address;

import com.raltetra.fetangebeya.R;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Order;

import androidx.lifecycle.Observer;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Runs when an order result arrives. The value is only cast; it closes the order dialog,
 * then shows a new dialog.
 */
public final class OrderResultObserver<T> implements Observer {
    public final ItemDetailActivity activity;

    public OrderResultObserver(ItemDetailActivity itemDetailActivity) {
        activity = itemDetailActivity;
    }


    @Override
    public void onChanged(Object it) {
        Order order = (Order) it;
        MaterialDialog orderDialog = activity.orderDialog;
        // There may be no order dialog open.
        if (orderDialog != null) {
            orderDialog.dismiss();
        }

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.order_placed_title, null);
        dialog.icon(R.drawable.ic_order_placed, null);
        dialog.message(R.string.order_placed_message, null, null);
        dialog.positiveButton(R.string.ok, null, null);
        dialog.show();
    }
}
