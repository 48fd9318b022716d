package app.db;

import androidx.room.Dao;

/**
 * FetanDb.userDao(): its callers only fetch it, so it declares no queries.
 */
@Dao
public interface UserDao {
}
