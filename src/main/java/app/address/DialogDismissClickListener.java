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
        MaterialDialog materialDialog = this.activity.orderDialog;
        // The order dialog may not exist yet, and then a click does nothing.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public DialogDismissClickListener(ItemDetailActivity itemDetailActivity, Ref.ObjectRef tVar, User user) {
        this.activity = itemDetailActivity;
    }
}
