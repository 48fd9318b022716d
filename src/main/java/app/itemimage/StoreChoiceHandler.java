/*
 * Handles a pick in the store choice list; only the index argument is used, and it either opens
 * the new-store screen or sets the current store.
 */
package app.itemimage;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.mystore.MyStoreActivity;
import com.raltetra.fetanuser.model.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StoreChoiceHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final MyStoreActivity activity;
    public final List stores;

    public StoreChoiceHandler(MyStoreActivity activity, List stores) {
        super(3);
        this.activity = activity;
        this.stores = stores;
    }

    @Override
    public Unit invoke(Object dialog, Object indexValue, Object text) {
        int index = ((Number) indexValue).intValue();
        // Indices past the store list open the new-store screen
        if (index >= this.stores.size()) {
            MyStoreActivity.openNewStore(this.activity);
        } else {
            // The pick is kept on the activity and also published as the application-wide store;
            // for example, with two stores index 1 picks the second and index 2 opens the
            // new-store screen.
            this.activity.currentStore = (Store) this.stores.get(index);
            GebeyaApplication.getInstance().store.setValue(this.activity.currentStore);
        }

        return Unit.INSTANCE;
    }
}
