/*
 * Dialog callback that gathers the offer message from the dialog view, the current item's id and
 * owner id, and the stored user's id. It marks the view model as loading, then starts a coroutine
 * on the IO dispatcher that runs SendOfferSuspend with those values.
 */
package app.address;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;

import android.view.View;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.textfield.TextInputEditText;

import app.itemdetail.tasks.ItemDetailViewModel;
import app.itemdetail.tasks.SendOfferSuspend;
import app.fragment.shimmer.Resource;

public final class MessageSendAction extends Lambda implements Function1 {
    public final ItemDetailActivity activity;
    public final View view;
    public final User user;

    @Override
    public Object invoke(Object dialog) {
        Intrinsics.checkNotNullParameter((MaterialDialog) dialog, "it");
        ItemDetailViewModel viewModel = ItemDetailActivity.getViewModel(this.activity);
        // String.valueOf turns a null Editable into the text "null" rather than failing.
        String message = String.valueOf(((TextInputEditText) this.view.findViewById(R.id.message)).getText());
        GebeyaItem item = this.activity.item;
        Integer id = item.getId();
        // Unboxing throws a NullPointerException if the item has no id.
        int itemId = id.intValue();
        int senderId = this.user.getId();
        GebeyaItem currentItem = this.activity.item;
        int recipientId = currentItem.getUserId();
        // Loading is set on the calling thread before the launch, so observers see the loading
        // state before the send starts.
        viewModel.stateLiveData.setValue(Resource.Loading.INSTANCE);
        // The coroutine runs in the view model's scope, so it is cancelled when that view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new SendOfferSuspend(viewModel, message, itemId, senderId, recipientId).invoke(cont));
        return Unit.INSTANCE;
    }

    public MessageSendAction(ItemDetailActivity activity, View view, User user) {
        super(1);
        this.activity = activity;
        this.view = view;
        this.user = user;
    }
}
