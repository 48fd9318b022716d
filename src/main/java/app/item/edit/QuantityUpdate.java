/*
 * Dialog callback that sends new stock quantities for an item, either per variant or for the item
 * as a whole depending on the hasVariants flag. Each entered text is trimmed and parsed as an int,
 * and only values that parse become patches. A parsed number is written back as a JSON string. The
 * item patch or id-keyed variant map goes with the item id to the fragment view model's
 * updateItem, which is called even when nothing parsed.
 */
package app.item.edit;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;
import java.util.LinkedHashMap;

import androidx.core.view.ViewGroupKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuantityUpdate extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final GebeyaItem item;
    public final LinearLayout layout;
    /**
     * Fixed per instance; decides whether invoke walks all tagged rows or reads only the first.
     */
    public final boolean hasVariants;
    public final MyStoreFragment fragment;

    public QuantityUpdate(MyStoreFragment myStoreFragment, boolean hasVariants, LinearLayout linearLayout, GebeyaItem gebeyaItem) {
        super(1);
        this.fragment = myStoreFragment;
        this.hasVariants = hasVariants;
        this.layout = linearLayout;
        this.item = gebeyaItem;
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        LinkedHashMap<Integer, JsonObject> variantPatches = new LinkedHashMap<>();
        JsonObject patch = null;
        if (this.hasVariants) {
            // one patch per row, keyed by the row's Integer tag
            Iterator<View> it = ViewGroupKt.getChildren(this.layout).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                View view = it.next();
                Object tag = view.getTag(R.id.tag_variant_id);
                // Rows lacking an Integer tag are passed over, and a repeated tag keeps only the
                // last parsed quantity.
                if (tag instanceof Integer) {
                    TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.inputView);
                    Editable text = textInputEditText.getText();
                    String value = text != null ? text.toString() : null;
                    // A value that is no whole number in int range, such as "2.5", is skipped like
                    // a blank one; the other rows are still sent.
                    Integer quantity = value != null ? StringsKt.toIntOrNull(value.trim()) : null;
                    if (quantity != null) {
                        // Trimming first lets " 12 " through as 12, giving {"quantity":"12"} under
                        // that row's variant id; the value is a string, not a JSON number.
                        variantPatches.put((Integer) tag, (JsonObject) JsonParser.parseString("{\"quantity\":\"" + quantity + "\"}"));
                    }
                }
            }
        } else {
            // Only the first child is read; an empty layout makes Kotlin's first throw.
            View view = SequencesKt.first(ViewGroupKt.getChildren(this.layout));
            if (view != null) {
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.inputView);
                Editable text = textInputEditText.getText();
                String value = text != null ? text.toString() : null;
                Integer quantity = value != null ? StringsKt.toIntOrNull(value.trim()) : null;
                if (quantity != null) {
                    // The digits are read as a number before they are quoted by hand, so "007"
                    // gives {"quantity":"7"}. A leading minus passes through unchanged.
                    patch = (JsonObject) JsonParser.parseString("{\"quantity\":\"" + quantity + "\"}");
                }
            }
        }
        // With hasVariants false the map stays empty; with it true the patch stays null.
        this.fragment.getViewModel().updateItem(this.item.getId(), patch, variantPatches);
        return Unit.INSTANCE;
    }
}
