/*
 * Click handler that dismisses the item detail activity's order dialog when one is set.
 */
package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.User;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Ref;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    @Override
    public final void onClick(View view) {
        // The field is read at click time, so the click closes whichever dialog the activity holds
        // at that moment.
        MaterialDialog orderDialog = this.activity.orderDialog;
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
    }

    public DialogDismissClickListener(ItemDetailActivity activity, Ref.ObjectRef addressRef, User user) {
        this.activity = activity;
    }
}
