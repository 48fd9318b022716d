package app.db;

import androidx.room.Dao;

/**
 * FetanDb.indexDao(): its callers only fetch it, so it declares no queries.
 */
@Dao
public interface UserDao {
}
