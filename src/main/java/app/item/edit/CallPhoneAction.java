/*
 * Callback for the call dialog's yes button. It opens the phone dialer with the stored user's
 * number and ignores the dialog passed to it.
 */
package app.item.edit;

import android.content.Intent;
import android.net.Uri;

import com.raltetra.fetanuser.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallPhoneAction extends Lambda implements Function1 {
    public final User user;
    public final OrderListFragment fragment;

    @Override
    public Object invoke(Object dialog) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Sending a tel: URI with a VIEW intent opens the dialer with the number filled in. It
        // does not place the call.
        intent.setData(Uri.parse(new StringBuilder().append("tel:").append(user.getPhone()).toString()));
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public CallPhoneAction(User user, OrderListFragment fragment) {
        super(1);
        this.user = user;
        this.fragment = fragment;
    }
}
