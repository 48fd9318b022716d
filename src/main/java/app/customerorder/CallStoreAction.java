/*
 * Dialog callback that fires an ACTION_VIEW intent with a tel: URI built from the store's phone,
 * started from the orders fragment.
 */
package app.customerorder;

import android.content.Intent;
import android.net.Uri;

import com.raltetra.fetangebeya.fragments.customerorder.CustomerOrders;
import com.raltetra.fetanuser.model.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallStoreAction extends Lambda implements Function1 {
    public final Store store;

    public final CustomerOrders customerOrders;

    public CallStoreAction(Store store, CustomerOrders customerOrders) {
        super(1);
        this.store = store;
        this.customerOrders = customerOrders;
    }

    @Override
    public final Object invoke(Object dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("tel:");
        // The phone is appended as is, with no formatting or checks, so a phone of 0911 gives
        // "tel:0911".
        stringBuilder.append(this.store.getPhone());
        intent.setData(Uri.parse(stringBuilder.toString()));
        this.customerOrders.startActivity(intent);
        return Unit.INSTANCE;
    }
}
