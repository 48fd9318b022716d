package app.db;

import androidx.room.RoomDatabase;

/**
 * UserDao declares no queries, so this only holds the database it was made for.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase __db;

    public UserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }
}
