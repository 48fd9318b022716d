/*
 * Opens the phone dialer for a store. When invoked with a MaterialDialog, it builds an ACTION_VIEW
 * intent whose data is a tel: URI made from the store's phone, starts it from the held
 * StoreActivity, and returns Unit.
 */
package app.address;

import android.content.Intent;
import android.net.Uri;

import com.raltetra.fetangebeya.StoreActivity;
import com.raltetra.fetanuser.model.Store;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CallStoreAction extends Lambda implements Function1 {
    public final Store store;
    public final StoreActivity activity;

    public CallStoreAction(Store store, StoreActivity activity) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument, matching
        // Function1.
        super(1);
        this.store = store;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        // The dialog argument is only checked for null and not used afterwards; a null argument
        // throws before any intent is built.
        Intrinsics.checkNotNullParameter((MaterialDialog) it, "it");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + this.store.getPhone()));
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }


}
