/*
 * Room's builder creates this class and calls createOpenHelper() and createInvalidationTracker()
 * once each. The helper then runs the delegate's callbacks: createAllTables() on a new database,
 * onValidateSchema() to check the result, and onOpen() last, which hands the connection to the
 * RoomDatabase base class and starts invalidation tracking. The base class's mCallbacks list is
 * the listeners registered on the builder, and it is forwarded to on create, open and destructive
 * migration. The two DAO fields are the only state this class adds, and each is filled once and
 * then reused.
 */
package com.raltetra.fetanuser.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.CategoryDao;
import app.db.CategoryDaoImpl;
import app.db.PlaceDao;
import app.db.PlaceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete FetanInMemoryDb: createOpenHelper() supplies the table create, drop and check steps of
 * its two tables, createInvalidationTracker() names them, and each DAO getter builds its DAO on
 * first use and hands back that same object afterwards.
 */
public final class FetanInMemoryDb_Impl extends FetanInMemoryDb {
    /**
     * Null until the first categoryDao() call. It is volatile so that the unlocked read in the
     * getter sees a DAO another thread has fully built, not a half-set reference.
     */
    public volatile CategoryDao categoryDao;

    public volatile PlaceDao placeDao;

    /**
     * Builds the callback object and passes it on through configuration.sqliteOpenHelperFactory.
     * An in-memory database has a null configuration.name.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first literal after the callback is the same string that createAllTables() writes
        // into room_master_table. If the schema changes, both must change together.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Category and place each keep one level of a tree: parentId names the parent row's
            // id, and the children lists of the models are not stored.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // In Category, icon is the only column that may be null. parentId is NOT NULL, so
                // a top-level category must still carry a number; the tests use 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`name` TEXT NOT NULL, `icon` TEXT, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Unlike Category, parentId here may be null, so a root place such as a country
                // can be stored without a parent. The table name is lowercase place; the drop,
                // delete and tracker statements all use that exact spelling.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `place` (`lng` REAL NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `parentId` INTEGER, `lat` REAL NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed row 42 means running this step again overwrites
                // the stored value rather than failing on a duplicate key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a10d60f4df1761216b8cadbc1a963ea')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run even when a table is already gone. Listeners hear of the
                // destructive migration only after both tables are dropped.
                _db.execSQL("DROP TABLE IF EXISTS `Category`");
                _db.execSQL("DROP TABLE IF EXISTS `place`");
                // mCallbacks is null when no callback was added to the builder, so it is checked
                // before the loop.
                if (FetanInMemoryDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FetanInMemoryDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanInMemoryDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to each registered listener in the order they were added.
                if (FetanInMemoryDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FetanInMemoryDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanInMemoryDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is set up and before the listeners
                // run, so both of those work on this connection.
                FetanInMemoryDb_Impl.this.mDatabase = _db;
                FetanInMemoryDb_Impl.this.internalInitInvalidationTracker(_db);
                if (FetanInMemoryDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FetanInMemoryDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanInMemoryDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs rebuilding after a migration, because neither table has FTS triggers
            // or views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS content-sync triggers before migrating. Neither table here
                // declares FTS.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the live tables against the expected schema, Category first; the message
            // names the first table that differs.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, SQL type, not-null, position in the primary key
                // (0 when not part of it), default value and origin. Only id has position 1, which
                // matches PRIMARY KEY(`id`).
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(5);
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // parentId is expected as NOT NULL here. The same column in place is expected as
                // nullable.
                _columnsCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // The expected foreign-key and index sets are empty but not null. TableInfo.equals
                // then compares them with what it reads, so a live table that has gained an index
                // fails the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                // Reads the actual columns, keys and indices of the open table so they can be
                // compared with the expected ones.
                final TableInfo _existingCategory = TableInfo.read(_db, "Category");
                // A false result stops the open. The message shows the expected and found table
                // descriptions one after the other.
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "Category(com.raltetra.fetanuser.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // The place table is checked only once Category has matched, so a failure reports
                // a single table.
                final HashMap<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(6);
                _columnsPlace.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                _columnsPlace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlace.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // The one place column expected to allow null: a top-level place has no parent.
                _columnsPlace.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                _columnsPlace.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlace = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlace = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlace = new TableInfo("place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
                final TableInfo _existingPlace = TableInfo.read(_db, "place");
                if (!_infoPlace.equals(_existingPlace)) {
                    return new RoomOpenHelper.ValidationResult(false, "place(com.raltetra.fetanuser.model.Place).\n"
                            + " Expected:\n" + _infoPlace + "\n"
                            + " Found:\n" + _existingPlace);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3a10d60f4df1761216b8cadbc1a963ea");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // A null name, which an in-memory configuration carries, makes the helper open an unnamed
        // database. The two false flags ask for neither the no-backup directory nor data loss on
        // corruption recovery.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow (FTS) tables and no views to map. Observers are notified for exactly
        // these two table names, with place lowercase.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","place");
    }

    /**
     * Empties both tables in one transaction; the tables themselves stay.
     */
    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries, which
        // FetanInMemoryDb's invoke does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If either DELETE throws, setTransactionSuccessful is skipped, and endTransaction
            // rolls back, so both tables keep their rows.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Category`");
            _db.execSQL("DELETE FROM `place`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // SQLite cannot VACUUM inside a transaction. The check skips it when an enclosing
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation, as in FetanDb_Impl: returns the single CategoryDaoImpl.
     */
    @Override
    public CategoryDao categoryDao() {
        // After the first creation, calls return here without taking the lock. The second null
        // check inside the lock covers a thread that waited while another thread built the DAO, so
        // only one CategoryDaoImpl is ever made.
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Same pattern: returns the single PlaceDaoImpl.
     */
    @Override
    public PlaceDao placeDao() {
        // Same two checks as categoryDao(), so only one PlaceDaoImpl is made.
        if (placeDao != null) {
            return placeDao;
        } else {
            synchronized(this) {
                if(placeDao == null) {
                    placeDao = new PlaceDaoImpl(this);
                }
                return placeDao;
            }
        }
    }
}
