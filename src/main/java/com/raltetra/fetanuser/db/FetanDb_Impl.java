package com.raltetra.fetanuser.db;

import android.content.Context;

import app.db.ExtraDao;
import app.db.NotificationDao;
import app.db.NotificationDaoImpl;
import app.db.SettingsDao;
import app.db.StoreDaoImpl;
import app.db.UserDao;
import app.db.UserDaoImpl;
import app.db.WishListDao;
import app.db.WishListDaoImpl;

import b0.y.j;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete FetanDb: f() supplies the table create, drop and check steps, e() names the tables, and
 * the four DAO getters each build one DAO on first use and hand back that same object afterwards.
 */
public final class FetanDb_Impl extends FetanDb {
    public volatile ExtraDao addressDao;

    public volatile WishListDao orderDao;

    public volatile UserDao storeDao;

    public volatile SettingsDao variantDao;

    public volatile NotificationDao bannerDao;

    /**
     * Builds the callback object and passes it on through configuration.a. configuration.b must be
     * non-null or this throws before anything else is created. configuration.c is passed through
     * unchanged as the name.
     */
    @Override
    public b0.a0.a.c f(b0.y.b configuration) {
        // The first literal after the callback is the same string that a() writes into
        // room_master_table. If the schema changes, both must change together.
        j _openCallback = new j(configuration, new j.a(38) {
            // Creates all nine tables and their two indexes with IF NOT EXISTS, so running it on a
            // database that already has them changes nothing. `Order` and the WishList column `on`
            // must stay backquoted because ORDER and ON are SQL keywords. The last statement uses
            // INSERT OR REPLACE on id 42, so running it again rewrites the single hash row instead
            // of adding a second one.
            @Override
            public void a(b0.a0.a.b _db) {
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `GebeyaItem` (`gender` TEXT, `rating` REAL NOT NULL, `description` TEXT NOT NULL, `discount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `used` INTEGER NOT NULL, `type` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `soldQuantity` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `price` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `availabelity` TEXT, `zoneId` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `id` INTEGER, `viewCount` INTEGER NOT NULL, `hotsale` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `initialQuantity` INTEGER NOT NULL, `orderCount` INTEGER NOT NULL, `subCategoryId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `clearing` INTEGER NOT NULL, `tags` TEXT, `renewed` INTEGER NOT NULL, `shippingPrice` REAL NOT NULL, `shippingNote` TEXT, `specs` TEXT, `regionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `phone` TEXT, `store__id` INTEGER, `store__lng` REAL, `store__facebook` TEXT, `store__description` TEXT, `store__subCategoryId` INTEGER, `store__categoryId` INTEGER, `store__cityId` INTEGER, `store__userId` INTEGER, `store__countryId` INTEGER, `store__twitter` TEXT, `store__phone` TEXT, `store__regionId` INTEGER, `store__imageUrl` TEXT, `store__name` TEXT, `store__zoneId` INTEGER, `store__email` TEXT, `store__lat` REAL, `store__country__lng` REAL, `store__country__name` TEXT, `store__country__id` INTEGER, `store__country__type` TEXT, `store__country__parentId` INTEGER, `store__country__lat` REAL, `store__region__lng` REAL, `store__region__name` TEXT, `store__region__id` INTEGER, `store__region__type` TEXT, `store__region__parentId` INTEGER, `store__region__lat` REAL, `store__zone__lng` REAL, `store__zone__name` TEXT, `store__zone__id` INTEGER, `store__zone__type` TEXT, `store__zone__parentId` INTEGER, `store__zone__lat` REAL, `store__city__lng` REAL, `store__city__name` TEXT, `store__city__id` INTEGER, `store__city__type` TEXT, `store__city__parentId` INTEGER, `store__city__lat` REAL, PRIMARY KEY(`id`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE INDEX IF NOT EXISTS `index_GebeyaItem_id` ON `GebeyaItem` (`id`)");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Variant` (`itemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `color` TEXT NOT NULL, `size` TEXT NOT NULL, `sizeLabel` TEXT NOT NULL, `initialQuantity` INTEGER NOT NULL, `price` REAL NOT NULL, `imageUrl` TEXT, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`itemId`) REFERENCES `GebeyaItem`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE INDEX IF NOT EXISTS `index_Variant_itemId` ON `Variant` (`itemId`)");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `WishList` (`itemId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `subCategoryId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `on` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER, `lng` REAL NOT NULL, `facebook` TEXT NOT NULL, `description` TEXT NOT NULL, `subCategoryId` INTEGER, `categoryId` INTEGER, `cityId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `countryId` INTEGER, `twitter` TEXT NOT NULL, `phone` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `zoneId` INTEGER NOT NULL, `email` TEXT NOT NULL, `lat` REAL NOT NULL, `country__lng` REAL, `country__name` TEXT, `country__id` INTEGER, `country__type` TEXT, `country__parentId` INTEGER, `country__lat` REAL, `region__lng` REAL, `region__name` TEXT, `region__id` INTEGER, `region__type` TEXT, `region__parentId` INTEGER, `region__lat` REAL, `zone__lng` REAL, `zone__name` TEXT, `zone__id` INTEGER, `zone__type` TEXT, `zone__parentId` INTEGER, `zone__lat` REAL, `city__lng` REAL, `city__name` TEXT, `city__id` INTEGER, `city__type` TEXT, `city__parentId` INTEGER, `city__lat` REAL, PRIMARY KEY(`id`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`specialInstructions` TEXT, `quantity` INTEGER NOT NULL, `shippingDate` TEXT, `shipingMethod` TEXT, `delivered` TEXT, `orderPrice` REAL NOT NULL, `subTotalOrder` REAL, `storeId` INTEGER, `userId` INTEGER, `shippingStatus` TEXT, `addressId` INTEGER, `canceled` INTEGER, `deliveredConfirmed` TEXT, `itemId` INTEGER, `shipingPrice` REAL NOT NULL, `id` INTEGER, `variantId` INTEGER, `status` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`localIdAddress` INTEGER, `lng` REAL NOT NULL, `kebele` TEXT NOT NULL, `cityId` INTEGER, `storeId` INTEGER, `userId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `pobox` TEXT NOT NULL, `regionId` INTEGER, `name` TEXT NOT NULL, `house_no` TEXT NOT NULL, `zoneId` INTEGER, `disabled` INTEGER NOT NULL, `id` INTEGER, `billingAddress` INTEGER NOT NULL, `lat` REAL NOT NULL, PRIMARY KEY(`localIdAddress`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`localId` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `endDate` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `button` TEXT NOT NULL, `duration` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `name` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `serverId` INTEGER NOT NULL, `position` TEXT NOT NULL, `startDate` TEXT, PRIMARY KEY(`localId`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER, `path` TEXT, `name` TEXT, `userId` INTEGER, `itemId` INTEGER, `storeId` INTEGER, `variantId` INTEGER, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`localid` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image` TEXT NOT NULL, `topic` TEXT NOT NULL, `id` INTEGER NOT NULL, `seen` INTEGER NOT NULL)");
                ((b0.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b0.a0.a.f.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19e85212acbbf03e25ce97c5c212be4d')");
            }

            // Drops the nine entity tables in creation order. room_master_table is left in place,
            // and a() later overwrites its row. GebeyaItem is dropped before Variant. With foreign
            // keys on, that drop cascades to delete Variant rows first, and then Variant itself is
            // dropped.
            @Override
            public void b(b0.a0.a.b _db) {
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `GebeyaItem`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Variant`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `WishList`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Store`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Order`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Address`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Banner`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Uploads`");
                ((b0.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `Notification`");
                // When h is null nothing is checked and the drops above are all that happens.
                if (FetanDb_Impl.this.h != null) {
                    // callbacks have nothing to do here; each one must still be non-null
                    for (int _i = 0, _size = FetanDb_Impl.this.h.size(); _i < _size; _i++) {
                        if (FetanDb_Impl.this.h.get(_i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void c(b0.a0.a.b _db) {
                if (FetanDb_Impl.this.h != null) {
                    // callbacks have nothing to do here; each one must still be non-null
                    for (int _i = 0, _size = FetanDb_Impl.this.h.size(); _i < _size; _i++) {
                        if (FetanDb_Impl.this.h.get(_i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void d(b0.a0.a.b _db) {
                // a_4 is set first, before any statement runs on _db.
                FetanDb_Impl.this.a_4 = _db;
                ((b0.a0.a.f.a) _db).b.execSQL("PRAGMA foreign_keys = ON");
                FetanDb_Impl.this.i(_db);
                if (FetanDb_Impl.this.h != null) {
                    // Callbacks run in list order. A null entry throws NullPointerException here
                    // when the call is made; b() and c() reject the same case up front with throw
                    // null.
                    for (int _i = 0, _size = FetanDb_Impl.this.h.size(); _i < _size; _i++) {
                        FetanDb_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(b0.a0.a.b _db) {
            }

            @Override
            public void f(b0.a0.a.b _db) {
                b0.y.q.b.a(_db);
            }

            // Checks the live database against the expected schema, one table at a time in the
            // order a() creates them. It returns false with an "Expected / Found" message at the
            // first table that differs, so later tables are not checked and the message names only
            // that one. It returns true only when all nine match.
            @Override
            public j.b g(b0.a0.a.b _db) {
                // Each map's initial capacity equals its column count: 79 here, then 12, 6, 41,
                // 19, 17, 14, 8 and 7. Keep the number in step when adding a column; it only sizes
                // the map and does not change the result.
                final HashMap<String, b0.y.q.c.a> _columnsGebeyaItem = new HashMap<String, b0.y.q.c.a>(79);
                // The boolean is true exactly for columns declared NOT NULL in a(). The int is 1
                // only on the table's primary key column. Keep every entry in step with the CREATE
                // TABLE text, because the comparison below reads the real table from the database.
                _columnsGebeyaItem.put("gender", new b0.y.q.c.a("gender", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("rating", new b0.y.q.c.a("rating", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("description", new b0.y.q.c.a("description", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("discount", new b0.y.q.c.a("discount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("likeCount", new b0.y.q.c.a("likeCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("cityId", new b0.y.q.c.a("cityId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("used", new b0.y.q.c.a("used", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("type", new b0.y.q.c.a("type", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("countryId", new b0.y.q.c.a("countryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("soldQuantity", new b0.y.q.c.a("soldQuantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("createdAt", new b0.y.q.c.a("createdAt", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("videoUrl", new b0.y.q.c.a("videoUrl", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("blocked", new b0.y.q.c.a("blocked", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("price", new b0.y.q.c.a("price", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("imageUrl", new b0.y.q.c.a("imageUrl", "TEXT", true, 0, null, 1));
                // Column names are matched as written, so availabelity must keep this spelling in
                // both places.
                _columnsGebeyaItem.put("availabelity", new b0.y.q.c.a("availabelity", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("zoneId", new b0.y.q.c.a("zoneId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("disabled", new b0.y.q.c.a("disabled", "INTEGER", true, 0, null, 1));
                // id is the primary key but nullable. Because its declared type is exactly
                // INTEGER, SQLite treats it as the rowid, so inserting null gets a freshly
                // assigned id. Store.id, Order.id, Uploads.id and Address.localIdAddress behave
                // the same way.
                _columnsGebeyaItem.put("id", new b0.y.q.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsGebeyaItem.put("viewCount", new b0.y.q.c.a("viewCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("hotsale", new b0.y.q.c.a("hotsale", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("updatedAt", new b0.y.q.c.a("updatedAt", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("quantity", new b0.y.q.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("initialQuantity", new b0.y.q.c.a("initialQuantity", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("orderCount", new b0.y.q.c.a("orderCount", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("subCategoryId", new b0.y.q.c.a("subCategoryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("storeId", new b0.y.q.c.a("storeId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("userId", new b0.y.q.c.a("userId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("clearing", new b0.y.q.c.a("clearing", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("tags", new b0.y.q.c.a("tags", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("renewed", new b0.y.q.c.a("renewed", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("shippingPrice", new b0.y.q.c.a("shippingPrice", "REAL", true, 0, null, 1));
                _columnsGebeyaItem.put("shippingNote", new b0.y.q.c.a("shippingNote", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("specs", new b0.y.q.c.a("specs", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("regionId", new b0.y.q.c.a("regionId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("name", new b0.y.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsGebeyaItem.put("categoryId", new b0.y.q.c.a("categoryId", "INTEGER", true, 0, null, 1));
                _columnsGebeyaItem.put("phone", new b0.y.q.c.a("phone", "TEXT", false, 0, null, 1));
                // Every store__ column is nullable, including store__lat and store__lng, which are
                // NOT NULL in Store. An item row can therefore leave the whole store copy null.
                _columnsGebeyaItem.put("store__id", new b0.y.q.c.a("store__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__lng", new b0.y.q.c.a("store__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__facebook", new b0.y.q.c.a("store__facebook", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__description", new b0.y.q.c.a("store__description", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__subCategoryId", new b0.y.q.c.a("store__subCategoryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__categoryId", new b0.y.q.c.a("store__categoryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__cityId", new b0.y.q.c.a("store__cityId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__userId", new b0.y.q.c.a("store__userId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__countryId", new b0.y.q.c.a("store__countryId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__twitter", new b0.y.q.c.a("store__twitter", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__phone", new b0.y.q.c.a("store__phone", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__regionId", new b0.y.q.c.a("store__regionId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__imageUrl", new b0.y.q.c.a("store__imageUrl", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__name", new b0.y.q.c.a("store__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zoneId", new b0.y.q.c.a("store__zoneId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__email", new b0.y.q.c.a("store__email", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__lat", new b0.y.q.c.a("store__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__lng", new b0.y.q.c.a("store__country__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__name", new b0.y.q.c.a("store__country__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__id", new b0.y.q.c.a("store__country__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__type", new b0.y.q.c.a("store__country__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__parentId", new b0.y.q.c.a("store__country__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__country__lat", new b0.y.q.c.a("store__country__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__lng", new b0.y.q.c.a("store__region__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__name", new b0.y.q.c.a("store__region__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__id", new b0.y.q.c.a("store__region__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__type", new b0.y.q.c.a("store__region__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__parentId", new b0.y.q.c.a("store__region__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__region__lat", new b0.y.q.c.a("store__region__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__lng", new b0.y.q.c.a("store__zone__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__name", new b0.y.q.c.a("store__zone__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__id", new b0.y.q.c.a("store__zone__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__type", new b0.y.q.c.a("store__zone__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__parentId", new b0.y.q.c.a("store__zone__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__zone__lat", new b0.y.q.c.a("store__zone__lat", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__lng", new b0.y.q.c.a("store__city__lng", "REAL", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__name", new b0.y.q.c.a("store__city__name", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__id", new b0.y.q.c.a("store__city__id", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__type", new b0.y.q.c.a("store__city__type", "TEXT", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__parentId", new b0.y.q.c.a("store__city__parentId", "INTEGER", false, 0, null, 1));
                _columnsGebeyaItem.put("store__city__lat", new b0.y.q.c.a("store__city__lat", "REAL", false, 0, null, 1));
                // Empty: no foreign key ties store__id to Store.id, so Store rows can be deleted
                // or changed without touching items.
                final HashSet<b0.y.q.c.b> _foreignKeysGebeyaItem = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesGebeyaItem = new HashSet<b0.y.q.c.d>(1);
                // The index is created without UNIQUE in a(), and this entry passes false to
                // match.
                _indicesGebeyaItem.add(new b0.y.q.c.d("index_GebeyaItem_id", false, Arrays.asList("id")));
                final b0.y.q.c _infoGebeyaItem = new b0.y.q.c("GebeyaItem", _columnsGebeyaItem, _foreignKeysGebeyaItem, _indicesGebeyaItem);
                final b0.y.q.c _existingGebeyaItem = b0.y.q.c.a(_db, "GebeyaItem");
                if (!_infoGebeyaItem.equals(_existingGebeyaItem)) {
                    return new j.b(false, "GebeyaItem(com.raltetra.fetanuser.model.GebeyaItem).\n"
                            + " Expected:\n" + _infoGebeyaItem + "\n"
                            + " Found:\n" + _existingGebeyaItem);
                }
                final HashMap<String, b0.y.q.c.a> _columnsVariant = new HashMap<String, b0.y.q.c.a>(12);
                // itemId is NOT NULL and a foreign key, so every Variant row must point at an
                // existing GebeyaItem.id whenever foreign keys are enforced.
                _columnsVariant.put("itemId", new b0.y.q.c.a("itemId", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("quantity", new b0.y.q.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("color", new b0.y.q.c.a("color", "TEXT", true, 0, null, 1));
                _columnsVariant.put("size", new b0.y.q.c.a("size", "TEXT", true, 0, null, 1));
                _columnsVariant.put("sizeLabel", new b0.y.q.c.a("sizeLabel", "TEXT", true, 0, null, 1));
                _columnsVariant.put("initialQuantity", new b0.y.q.c.a("initialQuantity", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("price", new b0.y.q.c.a("price", "REAL", true, 0, null, 1));
                _columnsVariant.put("imageUrl", new b0.y.q.c.a("imageUrl", "TEXT", false, 0, null, 1));
                _columnsVariant.put("name", new b0.y.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsVariant.put("id", new b0.y.q.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsVariant.put("storeId", new b0.y.q.c.a("storeId", "INTEGER", true, 0, null, 1));
                _columnsVariant.put("userId", new b0.y.q.c.a("userId", "INTEGER", true, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysVariant = new HashSet<b0.y.q.c.b>(1);
                _foreignKeysVariant.add(new b0.y.q.c.b("GebeyaItem", "CASCADE", "CASCADE", Arrays.asList("itemId"), Arrays.asList("id")));
                final HashSet<b0.y.q.c.d> _indicesVariant = new HashSet<b0.y.q.c.d>(1);
                // Indexing the child column lets SQLite find the affected variants during a
                // cascade without scanning the whole Variant table.
                _indicesVariant.add(new b0.y.q.c.d("index_Variant_itemId", false, Arrays.asList("itemId")));
                final b0.y.q.c _infoVariant = new b0.y.q.c("Variant", _columnsVariant, _foreignKeysVariant, _indicesVariant);
                final b0.y.q.c _existingVariant = b0.y.q.c.a(_db, "Variant");
                if (!_infoVariant.equals(_existingVariant)) {
                    return new j.b(false, "Variant(com.raltetra.fetanuser.model.Variant).\n"
                            + " Expected:\n" + _infoVariant + "\n"
                            + " Found:\n" + _existingVariant);
                }
                final HashMap<String, b0.y.q.c.a> _columnsWishList = new HashMap<String, b0.y.q.c.a>(6);
                // Unlike Variant, WishList has no foreign key on itemId, so rows stay in place
                // after the GebeyaItem they name is deleted.
                _columnsWishList.put("itemId", new b0.y.q.c.a("itemId", "INTEGER", true, 0, null, 1));
                // id is a NOT NULL primary key, so inserting a second row with the same id
                // violates the key instead of getting a new one.
                _columnsWishList.put("id", new b0.y.q.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsWishList.put("subCategoryId", new b0.y.q.c.a("subCategoryId", "INTEGER", true, 0, null, 1));
                _columnsWishList.put("userId", new b0.y.q.c.a("userId", "INTEGER", true, 0, null, 1));
                _columnsWishList.put("categoryId", new b0.y.q.c.a("categoryId", "INTEGER", true, 0, null, 1));
                // The column name is a keyword and is only accepted because a() backquotes it.
                _columnsWishList.put("on", new b0.y.q.c.a("on", "INTEGER", true, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysWishList = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesWishList = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoWishList = new b0.y.q.c("WishList", _columnsWishList, _foreignKeysWishList, _indicesWishList);
                final b0.y.q.c _existingWishList = b0.y.q.c.a(_db, "WishList");
                if (!_infoWishList.equals(_existingWishList)) {
                    return new j.b(false, "WishList(com.raltetra.fetanuser.model.WishList).\n"
                            + " Expected:\n" + _infoWishList + "\n"
                            + " Found:\n" + _existingWishList);
                }
                // The country__, region__, zone__ and city__ groups are all nullable, while the
                // store's own fields such as lat, lng, name and email are NOT NULL.
                final HashMap<String, b0.y.q.c.a> _columnsStore = new HashMap<String, b0.y.q.c.a>(41);
                _columnsStore.put("id", new b0.y.q.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsStore.put("lng", new b0.y.q.c.a("lng", "REAL", true, 0, null, 1));
                _columnsStore.put("facebook", new b0.y.q.c.a("facebook", "TEXT", true, 0, null, 1));
                _columnsStore.put("description", new b0.y.q.c.a("description", "TEXT", true, 0, null, 1));
                _columnsStore.put("subCategoryId", new b0.y.q.c.a("subCategoryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("categoryId", new b0.y.q.c.a("categoryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("cityId", new b0.y.q.c.a("cityId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("userId", new b0.y.q.c.a("userId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("countryId", new b0.y.q.c.a("countryId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("twitter", new b0.y.q.c.a("twitter", "TEXT", true, 0, null, 1));
                _columnsStore.put("phone", new b0.y.q.c.a("phone", "TEXT", true, 0, null, 1));
                _columnsStore.put("regionId", new b0.y.q.c.a("regionId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("imageUrl", new b0.y.q.c.a("imageUrl", "TEXT", true, 0, null, 1));
                _columnsStore.put("name", new b0.y.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsStore.put("zoneId", new b0.y.q.c.a("zoneId", "INTEGER", true, 0, null, 1));
                _columnsStore.put("email", new b0.y.q.c.a("email", "TEXT", true, 0, null, 1));
                _columnsStore.put("lat", new b0.y.q.c.a("lat", "REAL", true, 0, null, 1));
                _columnsStore.put("country__lng", new b0.y.q.c.a("country__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("country__name", new b0.y.q.c.a("country__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("country__id", new b0.y.q.c.a("country__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("country__type", new b0.y.q.c.a("country__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("country__parentId", new b0.y.q.c.a("country__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("country__lat", new b0.y.q.c.a("country__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("region__lng", new b0.y.q.c.a("region__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("region__name", new b0.y.q.c.a("region__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("region__id", new b0.y.q.c.a("region__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("region__type", new b0.y.q.c.a("region__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("region__parentId", new b0.y.q.c.a("region__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("region__lat", new b0.y.q.c.a("region__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("zone__lng", new b0.y.q.c.a("zone__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("zone__name", new b0.y.q.c.a("zone__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("zone__id", new b0.y.q.c.a("zone__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("zone__type", new b0.y.q.c.a("zone__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("zone__parentId", new b0.y.q.c.a("zone__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("zone__lat", new b0.y.q.c.a("zone__lat", "REAL", false, 0, null, 1));
                _columnsStore.put("city__lng", new b0.y.q.c.a("city__lng", "REAL", false, 0, null, 1));
                _columnsStore.put("city__name", new b0.y.q.c.a("city__name", "TEXT", false, 0, null, 1));
                _columnsStore.put("city__id", new b0.y.q.c.a("city__id", "INTEGER", false, 0, null, 1));
                _columnsStore.put("city__type", new b0.y.q.c.a("city__type", "TEXT", false, 0, null, 1));
                _columnsStore.put("city__parentId", new b0.y.q.c.a("city__parentId", "INTEGER", false, 0, null, 1));
                _columnsStore.put("city__lat", new b0.y.q.c.a("city__lat", "REAL", false, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysStore = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesStore = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoStore = new b0.y.q.c("Store", _columnsStore, _foreignKeysStore, _indicesStore);
                final b0.y.q.c _existingStore = b0.y.q.c.a(_db, "Store");
                if (!_infoStore.equals(_existingStore)) {
                    return new j.b(false, "Store(com.raltetra.fetanuser.model.Store).\n"
                            + " Expected:\n" + _infoStore + "\n"
                            + " Found:\n" + _existingStore);
                }
                final HashMap<String, b0.y.q.c.a> _columnsOrder = new HashMap<String, b0.y.q.c.a>(19);
                // Only quantity, orderPrice and shipingPrice are NOT NULL; every other Order
                // column, including the ids it refers to, may be null.
                _columnsOrder.put("specialInstructions", new b0.y.q.c.a("specialInstructions", "TEXT", false, 0, null, 1));
                _columnsOrder.put("quantity", new b0.y.q.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("shippingDate", new b0.y.q.c.a("shippingDate", "TEXT", false, 0, null, 1));
                // shipingMethod and shipingPrice are spelled with one p, unlike shippingDate.
                // Names are matched literally, so keep each as it is.
                _columnsOrder.put("shipingMethod", new b0.y.q.c.a("shipingMethod", "TEXT", false, 0, null, 1));
                _columnsOrder.put("delivered", new b0.y.q.c.a("delivered", "TEXT", false, 0, null, 1));
                _columnsOrder.put("orderPrice", new b0.y.q.c.a("orderPrice", "REAL", true, 0, null, 1));
                _columnsOrder.put("subTotalOrder", new b0.y.q.c.a("subTotalOrder", "REAL", false, 0, null, 1));
                _columnsOrder.put("storeId", new b0.y.q.c.a("storeId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("userId", new b0.y.q.c.a("userId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("shippingStatus", new b0.y.q.c.a("shippingStatus", "TEXT", false, 0, null, 1));
                _columnsOrder.put("addressId", new b0.y.q.c.a("addressId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("canceled", new b0.y.q.c.a("canceled", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("deliveredConfirmed", new b0.y.q.c.a("deliveredConfirmed", "TEXT", false, 0, null, 1));
                _columnsOrder.put("itemId", new b0.y.q.c.a("itemId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("shipingPrice", new b0.y.q.c.a("shipingPrice", "REAL", true, 0, null, 1));
                _columnsOrder.put("id", new b0.y.q.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsOrder.put("variantId", new b0.y.q.c.a("variantId", "INTEGER", false, 0, null, 1));
                _columnsOrder.put("status", new b0.y.q.c.a("status", "TEXT", false, 0, null, 1));
                _columnsOrder.put("createdAt", new b0.y.q.c.a("createdAt", "TEXT", false, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysOrder = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesOrder = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoOrder = new b0.y.q.c("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                final b0.y.q.c _existingOrder = b0.y.q.c.a(_db, "Order");
                if (!_infoOrder.equals(_existingOrder)) {
                    return new j.b(false, "Order(com.raltetra.fetanuser.model.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                final HashMap<String, b0.y.q.c.a> _columnsAddress = new HashMap<String, b0.y.q.c.a>(17);
                // The primary key is localIdAddress, not id. id is a plain nullable column with no
                // unique constraint, so several rows may share an id or leave it null.
                _columnsAddress.put("localIdAddress", new b0.y.q.c.a("localIdAddress", "INTEGER", false, 1, null, 1));
                _columnsAddress.put("lng", new b0.y.q.c.a("lng", "REAL", true, 0, null, 1));
                _columnsAddress.put("kebele", new b0.y.q.c.a("kebele", "TEXT", true, 0, null, 1));
                _columnsAddress.put("cityId", new b0.y.q.c.a("cityId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("storeId", new b0.y.q.c.a("storeId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("userId", new b0.y.q.c.a("userId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("countryId", new b0.y.q.c.a("countryId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("createdAt", new b0.y.q.c.a("createdAt", "TEXT", true, 0, null, 1));
                _columnsAddress.put("pobox", new b0.y.q.c.a("pobox", "TEXT", true, 0, null, 1));
                _columnsAddress.put("regionId", new b0.y.q.c.a("regionId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("name", new b0.y.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsAddress.put("house_no", new b0.y.q.c.a("house_no", "TEXT", true, 0, null, 1));
                _columnsAddress.put("zoneId", new b0.y.q.c.a("zoneId", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("disabled", new b0.y.q.c.a("disabled", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("id", new b0.y.q.c.a("id", "INTEGER", false, 0, null, 1));
                _columnsAddress.put("billingAddress", new b0.y.q.c.a("billingAddress", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("lat", new b0.y.q.c.a("lat", "REAL", true, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysAddress = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesAddress = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoAddress = new b0.y.q.c("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final b0.y.q.c _existingAddress = b0.y.q.c.a(_db, "Address");
                if (!_infoAddress.equals(_existingAddress)) {
                    return new j.b(false, "Address(com.raltetra.fetanuser.model.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                final HashMap<String, b0.y.q.c.a> _columnsBanner = new HashMap<String, b0.y.q.c.a>(14);
                // localId is the NOT NULL primary key. serverId has no unique constraint, so the
                // schema allows two rows with the same serverId.
                _columnsBanner.put("localId", new b0.y.q.c.a("localId", "INTEGER", true, 1, null, 1));
                _columnsBanner.put("featured", new b0.y.q.c.a("featured", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("endDate", new b0.y.q.c.a("endDate", "TEXT", false, 0, null, 1));
                _columnsBanner.put("title", new b0.y.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsBanner.put("type", new b0.y.q.c.a("type", "TEXT", true, 0, null, 1));
                _columnsBanner.put("button", new b0.y.q.c.a("button", "TEXT", true, 0, null, 1));
                _columnsBanner.put("duration", new b0.y.q.c.a("duration", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("imageUrl", new b0.y.q.c.a("imageUrl", "TEXT", true, 0, null, 1));
                _columnsBanner.put("subtitle", new b0.y.q.c.a("subtitle", "TEXT", true, 0, null, 1));
                _columnsBanner.put("name", new b0.y.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsBanner.put("disabled", new b0.y.q.c.a("disabled", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("serverId", new b0.y.q.c.a("serverId", "INTEGER", true, 0, null, 1));
                _columnsBanner.put("position", new b0.y.q.c.a("position", "TEXT", true, 0, null, 1));
                _columnsBanner.put("startDate", new b0.y.q.c.a("startDate", "TEXT", false, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysBanner = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesBanner = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoBanner = new b0.y.q.c("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
                final b0.y.q.c _existingBanner = b0.y.q.c.a(_db, "Banner");
                if (!_infoBanner.equals(_existingBanner)) {
                    return new j.b(false, "Banner(com.raltetra.fetanuser.model.Banner).\n"
                            + " Expected:\n" + _infoBanner + "\n"
                            + " Found:\n" + _existingBanner);
                }
                final HashMap<String, b0.y.q.c.a> _columnsUploads = new HashMap<String, b0.y.q.c.a>(8);
                // Every Uploads column except weight is nullable, including all the ids it refers
                // to.
                _columnsUploads.put("id", new b0.y.q.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsUploads.put("path", new b0.y.q.c.a("path", "TEXT", false, 0, null, 1));
                _columnsUploads.put("name", new b0.y.q.c.a("name", "TEXT", false, 0, null, 1));
                _columnsUploads.put("userId", new b0.y.q.c.a("userId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("itemId", new b0.y.q.c.a("itemId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("storeId", new b0.y.q.c.a("storeId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("variantId", new b0.y.q.c.a("variantId", "INTEGER", false, 0, null, 1));
                _columnsUploads.put("weight", new b0.y.q.c.a("weight", "INTEGER", true, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysUploads = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesUploads = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoUploads = new b0.y.q.c("Uploads", _columnsUploads, _foreignKeysUploads, _indicesUploads);
                final b0.y.q.c _existingUploads = b0.y.q.c.a(_db, "Uploads");
                if (!_infoUploads.equals(_existingUploads)) {
                    return new j.b(false, "Uploads(com.raltetra.fetanuser.model.Uploads).\n"
                            + " Expected:\n" + _infoUploads + "\n"
                            + " Found:\n" + _existingUploads);
                }
                final HashMap<String, b0.y.q.c.a> _columnsNotification = new HashMap<String, b0.y.q.c.a>(7);
                // localid is declared INTEGER PRIMARY KEY AUTOINCREMENT in a(). SQLite then never
                // hands out an id that was used before, even after rows are deleted, and it tracks
                // this in its sqlite_sequence table.
                _columnsNotification.put("localid", new b0.y.q.c.a("localid", "INTEGER", false, 1, null, 1));
                _columnsNotification.put("title", new b0.y.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsNotification.put("body", new b0.y.q.c.a("body", "TEXT", true, 0, null, 1));
                _columnsNotification.put("image", new b0.y.q.c.a("image", "TEXT", true, 0, null, 1));
                _columnsNotification.put("topic", new b0.y.q.c.a("topic", "TEXT", true, 0, null, 1));
                // id is NOT NULL but not a key, so several notifications may share one id.
                _columnsNotification.put("id", new b0.y.q.c.a("id", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("seen", new b0.y.q.c.a("seen", "INTEGER", true, 0, null, 1));
                final HashSet<b0.y.q.c.b> _foreignKeysNotification = new HashSet<b0.y.q.c.b>(0);
                final HashSet<b0.y.q.c.d> _indicesNotification = new HashSet<b0.y.q.c.d>(0);
                final b0.y.q.c _infoNotification = new b0.y.q.c("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final b0.y.q.c _existingNotification = b0.y.q.c.a(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new j.b(false, "Notification(com.raltetra.fetanuser.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Reached only when all nine tables compared equal.
                return new j.b(true, null);
            }
        }, "19e85212acbbf03e25ce97c5c212be4d", "36abc228610b9bb0c18e9b1db72d6175");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context throws IllegalArgumentException here, after the callback object exists
        // but before anything is built from it.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b0.a0.a.c.b _sqliteConfig = new b0.a0.a.c.b(_context, _name, _openCallback, false);
        final b0.a0.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * Passes no shadow tables and no views (both maps are empty).
     */
    @Override
    public b0.y.g e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same nine tables that a() creates, in the same order. A table added in a()
        // needs its name here as well.
        return new b0.y.g(this, _shadowTablesMap, _viewTables, "GebeyaItem","Variant","WishList","Store","Order","Address","Banner","Uploads","Notification");
    }

    /**
     * Double-checked lazy creation. Because bannerDao is volatile, a thread taking the fast path
     * sees a fully built object. The second null check inside synchronized(this) stops two threads
     * that both saw null from building two instances. Returns the NotificationDaoImpl held in
     * bannerDao.
     */
    @Override
    public NotificationDao cacheDao() {
        if (bannerDao != null) {
            return bannerDao;
        } else {
            synchronized(this) {
                if(bannerDao == null) {
                    bannerDao = new NotificationDaoImpl(this);
                }
                return bannerDao;
            }
        }
    }

    /**
     * Same pattern: returns the single UserDaoImpl held in storeDao, building it on first call.
     */
    @Override
    public UserDao indexDao() {
        if (storeDao != null) {
            return storeDao;
        } else {
            synchronized(this) {
                if(storeDao == null) {
                    storeDao = new UserDaoImpl(this);
                }
                return storeDao;
            }
        }
    }

    /**
     * Same pattern: returns the single StoreDaoImpl held in variantDao, typed as SettingsDao.
     */
    @Override
    public SettingsDao entityDao() {
        if (variantDao != null) {
            return variantDao;
        } else {
            synchronized(this) {
                if(variantDao == null) {
                    variantDao = new StoreDaoImpl(this);
                }
                return variantDao;
            }
        }
    }

    /**
     * Same pattern: returns the single WishListDaoImpl held in orderDao, building it on first
     * call.
     */
    @Override
    public WishListDao queryDao() {
        if (orderDao != null) {
            return orderDao;
        } else {
            synchronized(this) {
                if(orderDao == null) {
                    orderDao = new WishListDaoImpl(this);
                }
                return orderDao;
            }
        }
    }
}
