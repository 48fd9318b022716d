package app.db;

import com.raltetra.fetanuser.model.Store;

import java.util.List;

/**
 * SettingsDao under the names the store screens call it by (FetanDb.storeDao()).
 */
public interface StoreDao extends SettingsDao {
    default List<Store> getStores(int userId) {
        return findByUserId(userId);
    }

    default void insertStores(List<Store> stores) {
        insert(stores);
    }
}
