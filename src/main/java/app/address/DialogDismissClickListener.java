package app.address;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetanuser.model.User;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    @Override
    public final void onClick(View view) {
        e.a.a.f materialDialog = this.activity.orderDialog;
        // The order dialog may not exist yet, and then a click does nothing.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public DialogDismissClickListener(ItemDetailActivity itemDetailActivity, g0.s.c.t tVar, User user) {
        this.activity = itemDetailActivity;
    }
}
