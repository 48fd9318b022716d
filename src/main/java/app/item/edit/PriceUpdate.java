/*
 * Dialog callback that sends a new price for an item, as either one item-level patch or one patch
 * per variant, chosen by the hasVariants flag fixed at construction. In variant mode every child
 * row of the layout that carries an Integer variant tag is read; otherwise only the first row is.
 * Either way the result goes to the fragment view model's updateItem with the item id, and the
 * other side is left null or empty.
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

import org.json.JSONObject;

public final class PriceUpdate extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final GebeyaItem item;
    public final LinearLayout layout;
    /**
     * When true, invoke reads every tagged row; when false, it reads the first row only.
     */
    public final boolean hasVariants;
    public final MyStoreFragment fragment;

    public PriceUpdate(MyStoreFragment myStoreFragment, boolean hasVariants, LinearLayout linearLayout, GebeyaItem gebeyaItem) {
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
                // Rows without an Integer tag under tag_variant_id are skipped. If two rows share
                // a tag, the later row's price replaces the earlier one, and the map keeps the
                // first insertion position.
                if (tag instanceof Integer) {
                    TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.inputView);
                    Editable text = textInputEditText.getText();
                    String value = text != null ? text.toString() : null;
                    if (value != null && !StringsKt.isBlank(value)) {
                        // The price stays a quoted string: 49.99 becomes {"price":"49.99"} under
                        // that variant's id.
                        variantPatches.put((Integer) tag, (JsonObject) JsonParser.parseString("{\"price\":" + JSONObject.quote(value) + "}"));
                    }
                }
            }
        } else {
            // Kotlin's first throws on a childless layout rather than returning null.
            View view = SequencesKt.first(ViewGroupKt.getChildren(this.layout));
            if (view != null) {
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.inputView);
                Editable text = textInputEditText.getText();
                String value = text != null ? text.toString() : null;
                if (value != null && !StringsKt.isBlank(value)) {
                    patch = (JsonObject) JsonParser.parseString("{\"price\":" + JSONObject.quote(value) + "}");
                }
            }
        }
        this.fragment.getViewModel().updateItem(this.item.getId(), patch, variantPatches);
        return Unit.INSTANCE;
    }
}
