package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.Order;

import androidx.lifecycle.Observer;

/**
 * Runs when an order result arrives. The value is only cast; it closes any open progress dialog,
 * then shows a new dialog.
 */
public final class OrderResultObserver<T> implements Observer {
    public final ItemDetailActivity activity;

    public OrderResultObserver(ItemDetailActivity a) {
        activity = a;
    }


    @Override
    public void onChanged(Object it) {
        Order order = (Order) it;
        e.a.a.f progressDialog = activity.progressDialog;
        // There may be no progress dialog open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        e.a.a.f dialog = new e.a.a.f(activity, null, 2);
        e.a.a.f.i(dialog, 2131951916, null, 2);
        e.a.a.f.c(dialog, 2131230935, null, 2);
        e.a.a.f.e(dialog, 2131951918, null, null, 6);
        e.a.a.f.g(dialog, 2131951912, null, null, 6);
        dialog.show();
    }
}
