package app.db;

import androidx.room.RoomDatabase;

/**
 * ExtraDao declares no queries, so this only holds the database it was made for.
 */
public final class ExtraDaoImpl implements ExtraDao {
    public final RoomDatabase __db;

    public ExtraDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }
}
