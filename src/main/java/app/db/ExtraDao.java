package app.db;

import androidx.room.Dao;

/**
 * FetanDb.adDao(): its one caller only fetches it, so it declares no queries.
 */
@Dao
public interface ExtraDao {
}
