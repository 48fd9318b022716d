/*
 * Dialog callback that marks one store item disabled: on invoke it sends the item's id and a fixed
 * patch to the fragment's view model, along with an empty per-variant map so no variant is
 * touched.
 */
package app.item.edit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltetra.fetanuser.model.GebeyaItem;

import java.util.LinkedHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisableItemAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final GebeyaItem item;
    public final MyStoreFragment fragment;

    public DisableItemAction(MyStoreFragment myStoreFragment, GebeyaItem gebeyaItem) {
        super(1);
        this.fragment = myStoreFragment;
        this.item = gebeyaItem;
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        // The flag is the JSON string "1", not a number or boolean, and because the parsed text is
        // a constant this parse cannot fail.
        JsonObject patch = (JsonObject) JsonParser.parseString("{\"disabled\":\"1\"}");
        LinkedHashMap<Integer, JsonObject> variantPatches = new LinkedHashMap<>();
        this.fragment.getViewModel().updateItem(this.item.getId(), patch, variantPatches);
        return Unit.INSTANCE;
    }
}
