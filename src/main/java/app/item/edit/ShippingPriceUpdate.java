/*
 * Dialog callback that updates an item's shipping price from the first row of the layout.
 * Non-blank text becomes a single-field patch. The variant map is always left empty, so the value
 * is set only at item level, and updateItem on the fragment's view model runs in every case.
 */
package app.item.edit;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.google.android.material.textfield.TextInputEditText;

import java.util.LinkedHashMap;

import androidx.core.view.ViewGroupKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ShippingPriceUpdate extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final GebeyaItem item;
    public final LinearLayout layout;
    public final MyStoreFragment fragment;

    public ShippingPriceUpdate(MyStoreFragment myStoreFragment, LinearLayout linearLayout, GebeyaItem gebeyaItem) {
        super(1);
        this.fragment = myStoreFragment;
        this.layout = linearLayout;
        this.item = gebeyaItem;
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        LinkedHashMap<Integer, JsonObject> variantPatches = new LinkedHashMap<>();
        // An empty layout makes Kotlin's first throw NoSuchElementException; otherwise only the
        // first row is read.
        View view = SequencesKt.first(ViewGroupKt.getChildren(this.layout));
        JsonObject patch = null;
        if (view != null) {
            TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.inputView);
            Editable text = textInputEditText.getText();
            String value = text != null ? text.toString() : null;
            // blank input sends no patch
            if (value != null && !StringsKt.isBlank(value)) {
                // quote keeps the text a JSON string whatever it holds, so 15 gives
                // {"shippingPrice":"15"}; the text is not trimmed or checked as a number.
                patch = (JsonObject) JsonParser.parseString("{\"shippingPrice\":" + JSONObject.quote(value) + "}");
            }
        }
        this.fragment.getViewModel().updateItem(this.item.getId(), patch, variantPatches);
        return Unit.INSTANCE;
    }
}
