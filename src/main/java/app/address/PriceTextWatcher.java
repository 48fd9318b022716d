/*
 * Text watcher that recomputes the item's price after each edit of the amount field. It uses the
 * typed amount and the activity's selected variant, and shows the result in the price text with
 * the ብር suffix.
 */
package app.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;
import kotlin.jvm.internal.Ref;

public final class PriceTextWatcher implements TextWatcher {
    public final View view;
    public final ItemDetailActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        boolean isEmpty = true;
        // An empty or null field counts as amount 0, so clearing the field shows the price for
        // zero.
        if (!(editable == null || editable.length() == 0)) {
            isEmpty = false;
        }
        int amount = 0;
        if (!isEmpty) {
            // Non-digit text, or a value beyond int range, makes parseInt throw a
            // NumberFormatException.
            amount = Integer.parseInt(text);
        }
        TextView textView = (TextView) this.view.findViewById(R.id.priceTv);
        GebeyaItem gebeyaItem = this.activity.item;
        // The price is read from calculatePrice at each edit, so the shown value always follows
        // the latest text and variant.
        textView.setText(String.valueOf(gebeyaItem.calculatePrice(amount, this.activity.selectedVariant, true)) + "ብር");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public PriceTextWatcher(View view, ItemDetailActivity activity, Ref.ObjectRef addressRef, User user) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
