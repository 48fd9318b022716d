/*
 * Callback for choosing a variant: it stores the variant on the item detail activity, recomputes
 * the price shown in the dialog for the amount currently typed, and rebinds the item.
 */
package app.address;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.User;
import com.raltetra.fetanuser.model.Variant;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class VariantSelectAction extends Lambda implements Function1 {
    public final View view;
    public final ItemDetailActivity activity;

    @Override
    public Object invoke(Object value) {
        Variant variant = (Variant) value;
        // The variant is set before the price call, which reads selectedVariant back from the
        // activity.
        this.activity.selectedVariant = variant;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.view.findViewById(R.id.amountEditText);
        String amountText = autoCompleteTextView.getText().toString();
        // An empty amount field prices zero units; non-numeric text makes parseInt throw.
        boolean hasAmount = !(amountText.length() == 0);
        int amount = 0;
        if (hasAmount) {
            amount = Integer.parseInt(amountText);
        }
        TextView textView = (TextView) this.view.findViewById(R.id.priceTv);
        GebeyaItem gebeyaItem = this.activity.item;
        textView.setText(String.valueOf(gebeyaItem.calculatePrice(amount, this.activity.selectedVariant, true)) + "ብር");
        // bindItem then refreshes the activity with the new selection, after the dialog price is
        // updated.
        this.activity.bindItem();
        return Unit.INSTANCE;
    }

    public VariantSelectAction(View view, ItemDetailActivity activity, Ref.ObjectRef addressRef, User user) {
        super(1);
        this.view = view;
        this.activity = activity;
    }
}
