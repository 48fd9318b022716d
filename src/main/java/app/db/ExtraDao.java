package app.db;

import androidx.room.Dao;

/**
 * FetanDb.extraDao(): its one caller only fetches it, so it declares no queries.
 */
@Dao
public interface ExtraDao {
}
