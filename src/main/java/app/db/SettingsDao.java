package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.raltetra.fetanuser.model.Store;

import java.util.List;

/**
 * The user's stores kept on the device (FetanDb.settingsDao()); StoreDaoImpl carries the SQL.
 */
@Dao
public interface SettingsDao {
    /**
     * A store whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Store> store);

    /**
     * Empty, never null, when the user has no stored store.
     */
    @Query("Select * From Store WHERE userId=:userId")
    List<Store> findByUserId(int userId);
}
