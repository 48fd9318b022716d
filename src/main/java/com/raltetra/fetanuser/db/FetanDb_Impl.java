/*
 * Holds the SQLite schema behind FetanDb and hands out its DAOs. createOpenHelper() puts an
 * anonymous RoomOpenHelper.Delegate inside a SupportSQLiteOpenHelper built by the configured
 * factory. While the database is opened, Room's RoomOpenHelper calls that delegate to create,
 * drop, check and open the tables. createInvalidationTracker() registers the nine tables the
 * delegate creates, and clearAllTables() empties them in one transaction. The DAO getters lock on
 * this same database object and keep each DAO in a volatile field. settingsDao() and storeDao()
 * both return the object held in _settingsDao.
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

import app.db.ExtraDao;
import app.db.ExtraDaoImpl;
import app.db.NotificationDao;
import app.db.NotificationDaoImpl;
import app.db.SettingsDao;
import app.db.StoreDao;
import app.db.StoreDaoImpl;
import app.db.UserDao;
import app.db.UserDaoImpl;
import app.db.WishListDao;
import app.db.WishListDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete FetanDb: createOpenHelper() supplies the table create, drop and check steps,
 * createInvalidationTracker() names the tables, and the DAO getters each build one DAO on first use
 * and hand back that same object afterwards.
 */
public final class FetanDb_Impl extends FetanDb {
    /**
     * Stays null until extraDao() first runs, and afterwards holds the ExtraDaoImpl that every
     * later call returns. It is volatile so that a reader on another thread who skips the lock
     * still sees the fully built object.
     */
    public volatile ExtraDao _extraDao;

    /**
     * Written once, inside the synchronized block of wishListDao(), and read without the lock on
     * every later call.
     */
    public volatile WishListDao _wishListDao;

    /**
     * Cache for userDao(). It follows the same write-once rule as the other DAO fields, so nothing
     * else should assign to it.
     */
    public volatile UserDao _userDao;

    /**
     * Declared as SettingsDao but filled with a StoreDaoImpl by settingsDao(). storeDao() reaches
     * this same object through settingsDao(), so the two getters share one instance and its state.
     */
    public volatile SettingsDao _settingsDao;

    /**
     * Cache for notificationDao(). While it is null, callers take the synchronized path.
     */
    public volatile NotificationDao _notificationDao;

    /**
     * Builds the callback object and passes it on through configuration.sqliteOpenHelperFactory.
     * configuration.context must be non-null or this throws before anything else is created.
     * configuration.name is passed through unchanged as the name.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first literal after the callback is the same string that createAllTables() writes
        // into room_master_table. If the schema changes, both must change together.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(38) {
            // RoomOpenHelper calls this on a new, empty database, and again after dropAllTables()
            // during a destructive migration. Every statement uses IF NOT EXISTS, so rerunning it
            // on tables that still exist leaves their rows alone. The column lists here are the
            // reference that onValidateSchema() copies entry by entry.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is a nullable INTEGER named in a table-level PRIMARY KEY, so SQLite makes it
                // the rowid alias. An insert with a null id therefore gets a fresh value. The
                // store__ columns, and the store__country__, store__region__, store__zone__ and
                // store__city__ groups, are all nullable. Several of the matching columns in Store
                // are NOT NULL, so a row here can leave the whole store group empty.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GebeyaItem` (`gender` TEXT, `rating` REAL NOT NULL, `description` TEXT NOT NULL, `discount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `used` INTEGER NOT NULL, `type` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `soldQuantity` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `price` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `availabelity` TEXT, `zoneId` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `id` INTEGER, `viewCount` INTEGER NOT NULL, `hotsale` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `initialQuantity` INTEGER NOT NULL, `orderCount` INTEGER NOT NULL, `subCategoryId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `clearing` INTEGER NOT NULL, `tags` TEXT, `renewed` INTEGER NOT NULL, `shippingPrice` REAL NOT NULL, `shippingNote` TEXT, `specs` TEXT, `regionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `phone` TEXT, `store__id` INTEGER, `store__lng` REAL, `store__facebook` TEXT, `store__description` TEXT, `store__subCategoryId` INTEGER, `store__categoryId` INTEGER, `store__cityId` INTEGER, `store__userId` INTEGER, `store__countryId` INTEGER, `store__twitter` TEXT, `store__phone` TEXT, `store__regionId` INTEGER, `store__imageUrl` TEXT, `store__name` TEXT, `store__zoneId` INTEGER, `store__email` TEXT, `store__lat` REAL, `store__country__lng` REAL, `store__country__name` TEXT, `store__country__id` INTEGER, `store__country__type` TEXT, `store__country__parentId` INTEGER, `store__country__lat` REAL, `store__region__lng` REAL, `store__region__name` TEXT, `store__region__id` INTEGER, `store__region__type` TEXT, `store__region__parentId` INTEGER, `store__region__lat` REAL, `store__zone__lng` REAL, `store__zone__name` TEXT, `store__zone__id` INTEGER, `store__zone__type` TEXT, `store__zone__parentId` INTEGER, `store__zone__lat` REAL, `store__city__lng` REAL, `store__city__name` TEXT, `store__city__id` INTEGER, `store__city__type` TEXT, `store__city__parentId` INTEGER, `store__city__lat` REAL, PRIMARY KEY(`id`))");
                // The index is non-unique and named exactly as _indicesGebeyaItem in
                // onValidateSchema() expects. Renaming it, or changing its column or uniqueness,
                // makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GebeyaItem_id` ON `GebeyaItem` (`id`)");
                // Variant.itemId must name an existing GebeyaItem.id whenever foreign keys are on,
                // and onOpen() turns them on. With the two CASCADE rules, deleting an item removes
                // its variants, and changing an item's id rewrites their itemId. Unlike
                // GebeyaItem.id, Variant.id is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Variant` (`itemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `color` TEXT NOT NULL, `size` TEXT NOT NULL, `sizeLabel` TEXT NOT NULL, `initialQuantity` INTEGER NOT NULL, `price` REAL NOT NULL, `imageUrl` TEXT, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`itemId`) REFERENCES `GebeyaItem`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // SQLite looks up child rows by itemId each time a GebeyaItem row is deleted or
                // its id changes. This index lets those cascades find the rows without scanning
                // all of Variant. onValidateSchema() expects it under this name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Variant_itemId` ON `Variant` (`itemId`)");
                // WishList has no foreign key to GebeyaItem, so its itemId values are not checked
                // against existing items. Deleting an item leaves its wish-list rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WishList` (`itemId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `subCategoryId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `on` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // id is nullable and is the rowid alias, as in GebeyaItem. lng, lat, the text
                // fields, cityId, regionId, zoneId and userId are NOT NULL, while countryId,
                // categoryId and subCategoryId may be null. The four prefixed location groups are
                // all nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER, `lng` REAL NOT NULL, `facebook` TEXT NOT NULL, `description` TEXT NOT NULL, `subCategoryId` INTEGER, `categoryId` INTEGER, `cityId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `countryId` INTEGER, `twitter` TEXT NOT NULL, `phone` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `zoneId` INTEGER NOT NULL, `email` TEXT NOT NULL, `lat` REAL NOT NULL, `country__lng` REAL, `country__name` TEXT, `country__id` INTEGER, `country__type` TEXT, `country__parentId` INTEGER, `country__lat` REAL, `region__lng` REAL, `region__name` TEXT, `region__id` INTEGER, `region__type` TEXT, `region__parentId` INTEGER, `region__lat` REAL, `zone__lng` REAL, `zone__name` TEXT, `zone__id` INTEGER, `zone__type` TEXT, `zone__parentId` INTEGER, `zone__lat` REAL, `city__lng` REAL, `city__name` TEXT, `city__id` INTEGER, `city__type` TEXT, `city__parentId` INTEGER, `city__lat` REAL, PRIMARY KEY(`id`))");
                // ORDER is an SQL keyword, so the table name must stay backquoted here and in
                // every drop, delete and query that names it. None of its id columns (storeId,
                // userId, addressId, itemId, variantId) carries a foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`specialInstructions` TEXT, `quantity` INTEGER NOT NULL, `shippingDate` TEXT, `shipingMethod` TEXT, `delivered` TEXT, `orderPrice` REAL NOT NULL, `subTotalOrder` REAL, `storeId` INTEGER, `userId` INTEGER, `shippingStatus` TEXT, `addressId` INTEGER, `canceled` INTEGER, `deliveredConfirmed` TEXT, `itemId` INTEGER, `shipingPrice` REAL NOT NULL, `id` INTEGER, `variantId` INTEGER, `status` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`))");
                // The key is localIdAddress, not id. id is an ordinary nullable column, so two
                // rows may share an id or both leave it null. Upserts keyed on id would therefore
                // not replace each other here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`localIdAddress` INTEGER, `lng` REAL NOT NULL, `kebele` TEXT NOT NULL, `cityId` INTEGER, `storeId` INTEGER, `userId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `pobox` TEXT NOT NULL, `regionId` INTEGER, `name` TEXT NOT NULL, `house_no` TEXT NOT NULL, `zoneId` INTEGER, `disabled` INTEGER NOT NULL, `id` INTEGER, `billingAddress` INTEGER NOT NULL, `lat` REAL NOT NULL, PRIMARY KEY(`localIdAddress`))");
                // Banner keys its rows by localId and stores serverId in a separate NOT NULL
                // column with no uniqueness. Deduplicating by serverId is up to the code that
                // writes the rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`localId` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `endDate` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `button` TEXT NOT NULL, `duration` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `name` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `serverId` INTEGER NOT NULL, `position` TEXT NOT NULL, `startDate` TEXT, PRIMARY KEY(`localId`))");
                // weight is the only NOT NULL column. A row can be stored with just an id and a
                // weight.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER, `path` TEXT, `name` TEXT, `userId` INTEGER, `itemId` INTEGER, `storeId` INTEGER, `variantId` INTEGER, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // This is the only table that declares its key inline with AUTOINCREMENT. The
                // other eight use a table-level PRIMARY KEY clause. id is a plain NOT NULL column
                // next to the key localid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`localid` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image` TEXT NOT NULL, `topic` TEXT NOT NULL, `id` INTEGER NOT NULL, `seen` INTEGER NOT NULL)");
                // This is Room's bookkeeping table. It is never listed in dropAllTables(),
                // clearAllTables() or createInvalidationTracker(), so it outlives both clearing
                // and destructive drops.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row key is a fixed constant, so the table holds one row. INSERT OR REPLACE
                // lets a rerun after dropAllTables() overwrite that row instead of failing on the
                // duplicate key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19e85212acbbf03e25ce97c5c212be4d')");
            }

            // Drops the nine entity tables in creation order. room_master_table is left in place,
            // and createAllTables() later overwrites its row. GebeyaItem is dropped before Variant.
            // With foreign keys on, that drop cascades to delete Variant rows first, and then
            // Variant itself is dropped.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // With IF EXISTS, each drop also succeeds on a database where some of these tables
                // were never created or were already removed.
                _db.execSQL("DROP TABLE IF EXISTS `GebeyaItem`");
                _db.execSQL("DROP TABLE IF EXISTS `Variant`");
                _db.execSQL("DROP TABLE IF EXISTS `WishList`");
                _db.execSQL("DROP TABLE IF EXISTS `Store`");
                _db.execSQL("DROP TABLE IF EXISTS `Order`");
                _db.execSQL("DROP TABLE IF EXISTS `Address`");
                _db.execSQL("DROP TABLE IF EXISTS `Banner`");
                _db.execSQL("DROP TABLE IF EXISTS `Uploads`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                // When mCallbacks is null nothing is called and the drops above are all that
                // happens.
                if (FetanDb_Impl.this.mCallbacks != null) {
                    // The list size is read once before the loop. Each onDestructiveMigration hook
                    // receives _db after all nine entity tables have been dropped.
                    for (int _i = 0, _size = FetanDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (FetanDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FetanDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time a connection is opened, including after a create or a migration. The
            // order matters: foreign keys and invalidation tracking are in place before any user
            // callback can touch the database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, before any statement runs on _db.
                FetanDb_Impl.this.mDatabase = _db;
                // foreign_keys is a per-connection SQLite setting that starts off. Without this
                // line the CASCADE rules on Variant and its itemId check are not enforced on this
                // connection.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Starts tracking changes to the tables named in createInvalidationTracker(). It
                // runs before the onOpen callbacks, so the tracker is ready by the time they run.
                FetanDb_Impl.this.internalInitInvalidationTracker(_db);
                if (FetanDb_Impl.this.mCallbacks != null) {
                    // Callbacks run in list order. A null entry throws NullPointerException here
                    // when the call is made, as in dropAllTables() and onCreate().
                    for (int _i = 0, _size = FetanDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FetanDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing is needed after a migration, because RoomOpenHelper validates the schema
            // with onValidateSchema().
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Room calls this before running migrations.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops the triggers Room uses to keep FTS tables in sync, so that a migration can
                // alter tables freely. None of the nine tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the live database against the expected schema, one table at a time in the
            // order createAllTables() creates them. It returns false with an "Expected / Found" message at the
            // first table that differs, so later tables are not checked and the message names only
            // that one. It returns true only when all nine match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The constructor argument is only the map's initial capacity. It equals the 79
                // entries put below, which are one per column in the CREATE TABLE text.
                final HashMap<String, TableInfo.Column> _columnsGebeyaItem = new HashMap<String, TableInfo.Column>(79);
                // The boolean is true exactly for columns declared NOT NULL in createAllTables().
                // The int is 1 only on the table's primary key column. Keep every entry in step
                // with the CREATE TABLE text, because the comparison below reads the real table
                // from the database.
                _columnsGebeyaItem.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                // The null argument means no DEFAULT clause is expected. Adding a DEFAULT to any
                // column in createAllTables() needs the same value here.
                _columnsGebeyaItem.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("soldQuantity", new TableInfo.Column("soldQuantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                // Column names are compared exactly, so each key and name must match the CREATE
                // TABLE text letter for letter.
                _columnsGebeyaItem.put("availabelity", new TableInfo.Column("availabelity", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
                // As a worked case, rating is declared REAL NOT NULL and becomes ("REAL", true,
                // 0). id is declared INTEGER with no NOT NULL and named in PRIMARY KEY(`id`), so
                // it becomes ("INTEGER", false, 1).
                _columnsGebeyaItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsGebeyaItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("hotsale", new TableInfo.Column("hotsale", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("initialQuantity", new TableInfo.Column("initialQuantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("orderCount", new TableInfo.Column("orderCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("clearing", new TableInfo.Column("clearing", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("renewed", new TableInfo.Column("renewed", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("shippingPrice", new TableInfo.Column("shippingPrice", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("shippingNote", new TableInfo.Column("shippingNote", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("specs", new TableInfo.Column("specs", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                // From here on, every store__ entry passes false, which matches the nullable
                // declarations of the whole prefixed group in createAllTables().
                _columnsGebeyaItem.put("store__id", new TableInfo.Column("store__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__lng", new TableInfo.Column("store__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__facebook", new TableInfo.Column("store__facebook", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__description", new TableInfo.Column("store__description", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__subCategoryId", new TableInfo.Column("store__subCategoryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__categoryId", new TableInfo.Column("store__categoryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__cityId", new TableInfo.Column("store__cityId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__userId", new TableInfo.Column("store__userId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__countryId", new TableInfo.Column("store__countryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__twitter", new TableInfo.Column("store__twitter", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__phone", new TableInfo.Column("store__phone", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__regionId", new TableInfo.Column("store__regionId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__imageUrl", new TableInfo.Column("store__imageUrl", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__name", new TableInfo.Column("store__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zoneId", new TableInfo.Column("store__zoneId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__email", new TableInfo.Column("store__email", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__lat", new TableInfo.Column("store__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__lng", new TableInfo.Column("store__country__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__name", new TableInfo.Column("store__country__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__id", new TableInfo.Column("store__country__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__type", new TableInfo.Column("store__country__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__parentId", new TableInfo.Column("store__country__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__lat", new TableInfo.Column("store__country__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__lng", new TableInfo.Column("store__region__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__name", new TableInfo.Column("store__region__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__id", new TableInfo.Column("store__region__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__type", new TableInfo.Column("store__region__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__parentId", new TableInfo.Column("store__region__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__lat", new TableInfo.Column("store__region__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__lng", new TableInfo.Column("store__zone__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__name", new TableInfo.Column("store__zone__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__id", new TableInfo.Column("store__zone__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__type", new TableInfo.Column("store__zone__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__parentId", new TableInfo.Column("store__zone__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__lat", new TableInfo.Column("store__zone__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__lng", new TableInfo.Column("store__city__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__name", new TableInfo.Column("store__city__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__id", new TableInfo.Column("store__city__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__type", new TableInfo.Column("store__city__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__parentId", new TableInfo.Column("store__city__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__lat", new TableInfo.Column("store__city__lat", "REAL", false, 0, null, 1));
                // An empty set asserts that GebeyaItem has no foreign keys. A foreign key added
                // only to the live table would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGebeyaItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGebeyaItem = new HashSet<TableInfo.Index>(1);
                // The index is created without UNIQUE in createAllTables(), and this entry passes
                // false to match.
                _indicesGebeyaItem.add(new TableInfo.Index("index_GebeyaItem_id", false, Arrays.asList("id")));
                // The expected TableInfo bundles the table name with the three collections built
                // above. equals() compares it with what TableInfo.read() finds.
                final TableInfo _infoGebeyaItem = new TableInfo("GebeyaItem", _columnsGebeyaItem, _foreignKeysGebeyaItem, _indicesGebeyaItem);
                // TableInfo.read() queries the live database for the table's columns, foreign keys
                // and indices, so the comparison reflects what is really on disk and not the
                // CREATE text.
                final TableInfo _existingGebeyaItem = TableInfo.read(_db, "GebeyaItem");
                // The Store, Order and other entries further down are reached only when this and
                // every earlier table compare equal.
                if (!_infoGebeyaItem.equals(_existingGebeyaItem)) {
                    // The message starts with the table name and model class, then prints both
                    // TableInfo values, so a mismatching column can be spotted by comparing the
                    // two dumps.
                    return new RoomOpenHelper.ValidationResult(false, "GebeyaItem(com.raltetra.fetanuser.model.GebeyaItem).\n"
                            + " Expected:\n" + _infoGebeyaItem + "\n"
                            + " Found:\n" + _existingGebeyaItem);
                }
                // The initial capacity equals the 12 Variant columns that follow.
                final HashMap<String, TableInfo.Column> _columnsVariant = new HashMap<String, TableInfo.Column>(12);
                _columnsVariant.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                _columnsVariant.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
                _columnsVariant.put("sizeLabel", new TableInfo.Column("sizeLabel", "TEXT", true, 0, null, 1));
                _columnsVariant.put("initialQuantity", new TableInfo.Column("initialQuantity", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsVariant.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsVariant.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // Variant.id is NOT NULL and also the key, so it is ("INTEGER", true, 1).
                // GebeyaItem.id is ("INTEGER", false, 1).
                _columnsVariant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVariant.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVariant = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, then the ON DELETE and ON UPDATE
                // actions, then the local and referenced columns. Here they are itemId to id,
                // matching the FOREIGN KEY clause. Both actions are CASCADE, so swapping them
                // would still compare equal.
                _foreignKeysVariant.add(new TableInfo.ForeignKey("GebeyaItem", "CASCADE", "CASCADE", Arrays.asList("itemId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesVariant = new HashSet<TableInfo.Index>(1);
                // Non-unique and on itemId alone, as created. An index on a second column would
                // need its own entry here.
                _indicesVariant.add(new TableInfo.Index("index_Variant_itemId", false, Arrays.asList("itemId")));
                final TableInfo _infoVariant = new TableInfo("Variant", _columnsVariant, _foreignKeysVariant, _indicesVariant);
                final TableInfo _existingVariant = TableInfo.read(_db, "Variant");
                if (!_infoVariant.equals(_existingVariant)) {
                    return new RoomOpenHelper.ValidationResult(false, "Variant(com.raltetra.fetanuser.model.Variant).\n"
                            + " Expected:\n" + _infoVariant + "\n"
                            + " Found:\n" + _existingVariant);
                }
                // Capacity matches the six WishList columns.
                final HashMap<String, TableInfo.Column> _columnsWishList = new HashMap<String, TableInfo.Column>(6);
                _columnsWishList.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, 1));
                _columnsWishList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWishList.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", true, 0, null, 1));
                _columnsWishList.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsWishList.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                // The column name is a keyword and is only accepted because createAllTables()
                // backquotes it.
                _columnsWishList.put("on", new TableInfo.Column("on", "INTEGER", true, 0, null, 1));
                // Both empty sets assert that WishList has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWishList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWishList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWishList = new TableInfo("WishList", _columnsWishList, _foreignKeysWishList, _indicesWishList);
                final TableInfo _existingWishList = TableInfo.read(_db, "WishList");
                if (!_infoWishList.equals(_existingWishList)) {
                    return new RoomOpenHelper.ValidationResult(false, "WishList(com.raltetra.fetanuser.model.WishList).\n"
                            + " Expected:\n" + _infoWishList + "\n"
                            + " Found:\n" + _existingWishList);
                }
                // Capacity matches the 41 Store columns that follow.
                final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(41);
                // Nullable and the key, like GebeyaItem.id, so it is (false, 1).
                _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsStore.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                _columnsStore.put("facebook", new TableInfo.Column("facebook", "TEXT", true, 0, null, 1));
                _columnsStore.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                // subCategoryId, categoryId and countryId are the only nullable unprefixed id
                // columns in Store. cityId, regionId, zoneId and userId are NOT NULL.
                _columnsStore.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("twitter", new TableInfo.Column("twitter", "TEXT", true, 0, null, 1));
                _columnsStore.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsStore.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsStore.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsStore.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                // The country__, region__, zone__ and city__ groups below are all nullable,
                // matching createAllTables().
                _columnsStore.put("country__lng", new TableInfo.Column("country__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("country__name", new TableInfo.Column("country__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("country__id", new TableInfo.Column("country__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("country__type", new TableInfo.Column("country__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("country__parentId", new TableInfo.Column("country__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("country__lat", new TableInfo.Column("country__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("region__lng", new TableInfo.Column("region__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("region__name", new TableInfo.Column("region__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("region__id", new TableInfo.Column("region__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("region__type", new TableInfo.Column("region__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("region__parentId", new TableInfo.Column("region__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("region__lat", new TableInfo.Column("region__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("zone__lng", new TableInfo.Column("zone__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("zone__name", new TableInfo.Column("zone__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("zone__id", new TableInfo.Column("zone__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("zone__type", new TableInfo.Column("zone__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("zone__parentId", new TableInfo.Column("zone__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("zone__lat", new TableInfo.Column("zone__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("city__lng", new TableInfo.Column("city__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("city__name", new TableInfo.Column("city__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("city__id", new TableInfo.Column("city__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("city__type", new TableInfo.Column("city__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("city__parentId", new TableInfo.Column("city__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("city__lat", new TableInfo.Column("city__lat", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
                final TableInfo _existingStore = TableInfo.read(_db, "Store");
                if (!_infoStore.equals(_existingStore)) {
                    return new RoomOpenHelper.ValidationResult(false, "Store(com.raltetra.fetanuser.model.Store).\n"
                            + " Expected:\n" + _infoStore + "\n"
                            + " Found:\n" + _existingStore);
                }
                // Capacity matches the 19 Order columns.
                final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(19);
                _columnsOrder.put("specialInstructions", new TableInfo.Column("specialInstructions", "TEXT", false, 0, null, 1));
                // Only quantity, orderPrice and shipingPrice are NOT NULL in Order. Every other
                // column, the key included, passes false.
                _columnsOrder.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("shippingDate", new TableInfo.Column("shippingDate", "TEXT", false, 0, null, 1));
                _columnsOrder.put("shipingMethod", new TableInfo.Column("shipingMethod", "TEXT", false, 0, null, 1));
                _columnsOrder.put("delivered", new TableInfo.Column("delivered", "TEXT", false, 0, null, 1));
                _columnsOrder.put("orderPrice", new TableInfo.Column("orderPrice", "REAL", true, 0, null, 1));
                _columnsOrder.put("subTotalOrder", new TableInfo.Column("subTotalOrder", "REAL", false, 0, null, 1));
                _columnsOrder.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("shippingStatus", new TableInfo.Column("shippingStatus", "TEXT", false, 0, null, 1));
                _columnsOrder.put("addressId", new TableInfo.Column("addressId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("canceled", new TableInfo.Column("canceled", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("deliveredConfirmed", new TableInfo.Column("deliveredConfirmed", "TEXT", false, 0, null, 1));
                _columnsOrder.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("shipingPrice", new TableInfo.Column("shipingPrice", "REAL", true, 0, null, 1));
                // The nullable rowid-alias key, so (false, 1).
                _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsOrder.put("variantId", new TableInfo.Column("variantId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsOrder.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrder = new TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                final TableInfo _existingOrder = TableInfo.read(_db, "Order");
                if (!_infoOrder.equals(_existingOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "Order(com.raltetra.fetanuser.model.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                // Capacity matches the 17 Address columns.
                final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(17);
                // localIdAddress is the key (pk 1) and nullable, so SQLite assigns it when an
                // insert leaves it null.
                _columnsAddress.put("localIdAddress", new TableInfo.Column("localIdAddress", "INTEGER", false, 1, null, 1));
                _columnsAddress.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                _columnsAddress.put("kebele", new TableInfo.Column("kebele", "TEXT", true, 0, null, 1));
                _columnsAddress.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsAddress.put("pobox", new TableInfo.Column("pobox", "TEXT", true, 0, null, 1));
                _columnsAddress.put("regionId", new TableInfo.Column("regionId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsAddress.put("house_no", new TableInfo.Column("house_no", "TEXT", true, 0, null, 1));
                _columnsAddress.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
                // id is (false, 0), a plain nullable column and not part of the key, matching the
                // CREATE text where PRIMARY KEY names localIdAddress.
                _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("billingAddress", new TableInfo.Column("billingAddress", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final TableInfo _existingAddress = TableInfo.read(_db, "Address");
                if (!_infoAddress.equals(_existingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "Address(com.raltetra.fetanuser.model.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                // Capacity matches the 14 Banner columns.
                final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(14);
                // localId is both NOT NULL and the key, so it is (true, 1).
                _columnsBanner.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
                _columnsBanner.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                _columnsBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBanner.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsBanner.put("button", new TableInfo.Column("button", "TEXT", true, 0, null, 1));
                _columnsBanner.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsBanner.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
                _columnsBanner.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBanner.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
                // serverId is NOT NULL but neither a key nor indexed, as declared in
                // createAllTables().
                _columnsBanner.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
                _columnsBanner.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBanner = new TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
                final TableInfo _existingBanner = TableInfo.read(_db, "Banner");
                if (!_infoBanner.equals(_existingBanner)) {
                    return new RoomOpenHelper.ValidationResult(false, "Banner(com.raltetra.fetanuser.model.Banner).\n"
                            + " Expected:\n" + _infoBanner + "\n"
                            + " Found:\n" + _existingBanner);
                }
                // Capacity matches the 8 Uploads columns.
                final HashMap<String, TableInfo.Column> _columnsUploads = new HashMap<String, TableInfo.Column>(8);
                _columnsUploads.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsUploads.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsUploads.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUploads.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("variantId", new TableInfo.Column("variantId", "INTEGER", false, 0, null, 1));
                // weight is the only entry that passes true.
                _columnsUploads.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploads = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploads = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploads = new TableInfo("Uploads", _columnsUploads, _foreignKeysUploads, _indicesUploads);
                final TableInfo _existingUploads = TableInfo.read(_db, "Uploads");
                if (!_infoUploads.equals(_existingUploads)) {
                    return new RoomOpenHelper.ValidationResult(false, "Uploads(com.raltetra.fetanuser.model.Uploads).\n"
                            + " Expected:\n" + _infoUploads + "\n"
                            + " Found:\n" + _existingUploads);
                }
                // Capacity matches the 7 Notification columns.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
                // localid is declared INTEGER PRIMARY KEY AUTOINCREMENT in createAllTables(). SQLite
                // then never hands out an id that was used before, even after rows are deleted, and
                // it tracks this in its sqlite_sequence table.
                _columnsNotification.put("localid", new TableInfo.Column("localid", "INTEGER", false, 1, null, 1));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsNotification.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, 1));
                // id is NOT NULL but not the key, so several rows may carry the same id. Only
                // localid is kept distinct.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.raltetra.fetanuser.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // A success result with no message is returned only after all nine comparisons
                // above have passed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "19e85212acbbf03e25ce97c5c212be4d", "36abc228610b9bb0c18e9b1db72d6175");
        // These reads happen after _openCallback has been built, so the callback exists even when
        // the check below throws.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null name is allowed and passed on. A null context is rejected here with
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null _name gives a SupportSQLiteOpenHelper for an in-memory database, which lasts only
        // as long as the process.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory only builds the helper. The file is opened, and the delegate methods above
        // are called, when a database is first requested from it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room calls this once to build the tracker that internalInitInvalidationTracker() later
     * attaches to an open database.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No table here has FTS shadow tables, so the map is empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // The schema defines no views, so there are no view-to-table mappings.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same nine tables that createAllTables() creates, in the same order. A table
        // added in createAllTables() needs its name here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GebeyaItem","Variant","WishList","Store","Order","Address","Banner","Uploads","Notification");
    }

    /**
     * Empties the nine tables in one transaction. Foreign keys are checked only at its end, so
     * the order of the deletes does not matter. The tables themselves and room_master_table stay.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        // If the database is not open yet, this opens it, which runs the onOpen() steps above
        // before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the RoomDatabase methods, not _db directly, so Room's
            // own transaction handling wraps the deletes.
            super.beginTransaction();
            // SQLite turns defer_foreign_keys off again when the transaction ends, so later writes
            // are checked immediately as usual.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // DELETE with no WHERE removes every row, but it does not reset Notification's
            // AUTOINCREMENT counter. New rows keep getting localid values above the old ones.
            _db.execSQL("DELETE FROM `GebeyaItem`");
            _db.execSQL("DELETE FROM `Variant`");
            _db.execSQL("DELETE FROM `WishList`");
            _db.execSQL("DELETE FROM `Store`");
            _db.execSQL("DELETE FROM `Order`");
            _db.execSQL("DELETE FROM `Address`");
            _db.execSQL("DELETE FROM `Banner`");
            _db.execSQL("DELETE FROM `Uploads`");
            _db.execSQL("DELETE FROM `Notification`");
            // If any DELETE throws, this line is skipped and endTransaction() rolls back, so every
            // table keeps its rows.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it runs after a rollback too. close() releases the cursor
            // the query returns. On a database not in WAL mode, SQLite treats this checkpoint as a
            // no-op.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables() is called within
            // an outer transaction, the compaction is skipped and the cleared rows still count.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the database file so that the pages freed by the deletes are
                // returned and the file shrinks.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation. Because _notificationDao is volatile, a thread taking the fast path
     * sees a fully built object. The second null check inside synchronized(this) stops two threads
     * that both saw null from building two instances. Returns the NotificationDaoImpl held in
     * _notificationDao.
     */
    @Override
    public NotificationDao notificationDao() {
        // The fast path takes no lock. Once the field is set, every call returns here.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            // All five lazy getters lock on this same object, as does any other code that
            // synchronizes on the database. Building one DAO therefore briefly blocks the others.
            synchronized(this) {
                if(_notificationDao == null) {
                    // The DAO is given this database, so all DAOs built here work through the same
                    // open helper and transaction methods.
                    _notificationDao = new NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    /**
     * Same pattern: returns the single UserDaoImpl held in _userDao, building it on first call.
     */
    @Override
    public UserDao userDao() {
        // Same double-checked steps as notificationDao(), and the UserDaoImpl is built at most
        // once.
        if (_userDao != null) {
            return _userDao;
        } else {
            // A second thread that also saw null waits here and then finds the field already set.
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Same pattern: returns the single StoreDaoImpl held in _settingsDao, typed as SettingsDao.
     */
    @Override
    public SettingsDao settingsDao() {
        // Both settingsDao() and storeDao() end here, so the first caller of either one builds the
        // shared instance.
        if (_settingsDao != null) {
            return _settingsDao;
        } else {
            synchronized(this) {
                if(_settingsDao == null) {
                    // The object stored in a field typed SettingsDao is a StoreDaoImpl. That is
                    // the object storeDao() later casts.
                    _settingsDao = new StoreDaoImpl(this);
                }
                return _settingsDao;
            }
        }
    }

    /**
     * Same pattern: returns the single WishListDaoImpl held in _wishListDao, building it on first
     * call.
     */
    @Override
    public WishListDao wishListDao() {
        // Same double-checked steps, caching a WishListDaoImpl in _wishListDao.
        if (_wishListDao != null) {
            return _wishListDao;
        } else {
            synchronized(this) {
                if(_wishListDao == null) {
                    _wishListDao = new WishListDaoImpl(this);
                }
                // The return sits inside the lock, so a thread that just built the DAO returns the
                // value it wrote.
                return _wishListDao;
            }
        }
    }

    /**
     * The StoreDaoImpl that settingsDao() holds in _settingsDao, under the names the store screens
     * use.
     */
    @Override
    public StoreDao storeDao() {
        // The cast is checked at run time, and the result is the very object settingsDao()
        // returns. Creating it, and any state it holds, are shared with that getter.
        return (StoreDao) settingsDao();
    }

    /**
     * Same pattern: returns the single ExtraDaoImpl held in _extraDao, building it on first call.
     */
    @Override
    public ExtraDao extraDao() {
        // Same double-checked steps, caching an ExtraDaoImpl in _extraDao.
        if (_extraDao != null) {
            return _extraDao;
        } else {
            synchronized(this) {
                if(_extraDao == null) {
                    // This runs only for the first thread to find _extraDao null while holding the
                    // lock.
                    _extraDao = new ExtraDaoImpl(this);
                }
                return _extraDao;
            }
        }
    }
}
