/*
 * Moves Store objects into and out of the Room database. Each Store carries four embedded Place
 * groups (country, region, zone, city), stored as prefixed columns of the same row. The
 * constructor builds one insertion adapter whose SQL text and bind() must agree column by column,
 * and insert(List) runs that adapter inside a single transaction. findByUserId runs a one-argument
 * SELECT, finds each column by name and rebuilds one Store per row. Writing a missing Place stores
 * six NULLs, and reading six NULLs gives back a null Place, so the write and read paths mirror
 * each other.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements StoreDao with hand-written SQL and cursor mapping; each instance keeps one database
 * and one insertion adapter for its whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class StoreDaoImpl implements StoreDao {
    /**
     * Every statement and transaction in this class goes through this database, and the adapter is
     * built on the same instance, so its inserts take part in the transaction that insert(List)
     * opens.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call; it holds the INSERT text from
     * createQuery() and fills it for each Store through bind().
     */
    public final EntityInsertionAdapter<Store> insertAdapter;

    /**
     * Only stores the database and builds the adapter; no query runs while the object is being
     * constructed.
     */
    public StoreDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The SQL returned by createQuery() and the binder bind() must stay in step: bind position
        // N fills the Nth column named in the statement.
        this.insertAdapter = new EntityInsertionAdapter<Store>(__db) {

            // The 41 placeholders in VALUES must match the 41 columns listed; a mismatch is an SQL
            // error when the statement is compiled, not a silent shift of values.
            @Override
            public String createQuery() {
                // This column order fixes every bind position in bind(). The 17 Store columns
                // take positions 1 to 17, then country takes 18 to 23, region 24 to 29, zone 30 to
                // 35 and city 36 to 41. Adding or moving a column means renumbering every bind
                // after it. OR REPLACE makes a row that conflicts with an existing key overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `Store` (`id`,`lng`,`facebook`,`description`,`subCategoryId`,`categoryId`,`cityId`,`userId`,`countryId`,`twitter`,`phone`,`regionId`,`imageUrl`,`name`,`zoneId`,`email`,`lat`,`country__lng`,`country__name`,`country__id`,`country__type`,`country__parentId`,`country__lat`,`region__lng`,`region__name`,`region__id`,`region__type`,`region__parentId`,`region__lat`,`zone__lng`,`zone__name`,`zone__id`,`zone__type`,`zone__parentId`,`zone__lat`,`city__lng`,`city__name`,`city__id`,`city__type`,`city__parentId`,`city__lat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 41 positions for one Store before each execution. Every branch binds every
            // position, either with a value or with NULL, so nothing bound for the previous Store
            // can carry over into the reused statement.
            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final Store entity) {
                // A null id is bound as NULL, not 0. The boxed value is unboxed to long only in
                // the else branch, which is why the getter is tested first: unboxing a null would
                // throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    long idValue = entity.getId();
                    statement.bindLong(1, idValue);
                }
                // lng, like lat, cityId, userId, regionId and zoneId, is copied into a primitive
                // local and bound with no NULL branch, so these columns always get a number.
                double lngValue;
                lngValue = entity.getLng();
                statement.bindDouble(2, lngValue);
                // Each nullable String gets the same two-way pattern: NULL when the getter returns
                // null, otherwise the text itself at that fixed position.
                if (entity.getFacebook() == null) {
                    statement.bindNull(3);
                } else {
                    String facebookValue = entity.getFacebook();
                    statement.bindString(3, facebookValue);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    String descriptionValue = entity.getDescription();
                    statement.bindString(4, descriptionValue);
                }
                if (entity.getSubCategoryId() == null) {
                    statement.bindNull(5);
                } else {
                    long subCategoryIdValue = entity.getSubCategoryId();
                    statement.bindLong(5, subCategoryIdValue);
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    long categoryIdValue = entity.getCategoryId();
                    statement.bindLong(6, categoryIdValue);
                }
                // Example: a Store with cityId 7 binds 7 at position 7, and userId follows at
                // position 8. No null test is made because the local is a primitive long.
                long cityIdValue;
                cityIdValue = entity.getCityId();
                statement.bindLong(7, cityIdValue);
                long userIdValue;
                userIdValue = entity.getUserId();
                statement.bindLong(8, userIdValue);
                // countryId is a column of its own, apart from the embedded country block bound at
                // 18 to 23; the two come from different getters and are not compared here.
                if (entity.getCountryId() == null) {
                    statement.bindNull(9);
                } else {
                    long countryIdValue = entity.getCountryId();
                    statement.bindLong(9, countryIdValue);
                }
                if (entity.getTwitter() == null) {
                    statement.bindNull(10);
                } else {
                    String twitterValue = entity.getTwitter();
                    statement.bindString(10, twitterValue);
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(11);
                } else {
                    String phoneValue = entity.getPhone();
                    statement.bindString(11, phoneValue);
                }
                long regionIdValue;
                regionIdValue = entity.getRegionId();
                statement.bindLong(12, regionIdValue);
                if (entity.getImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    String imageUrlValue = entity.getImageUrl();
                    statement.bindString(13, imageUrlValue);
                }
                if (entity.getName() == null) {
                    statement.bindNull(14);
                } else {
                    String nameValue = entity.getName();
                    statement.bindString(14, nameValue);
                }
                long zoneIdValue;
                zoneIdValue = entity.getZoneId();
                statement.bindLong(15, zoneIdValue);
                if (entity.getEmail() == null) {
                    statement.bindNull(16);
                } else {
                    String emailValue = entity.getEmail();
                    statement.bindString(16, emailValue);
                }
                double latValue;
                latValue = entity.getLat();
                statement.bindDouble(17, latValue);
                // Each Place fills six positions in the fixed order lng, name, id, type, parentId,
                // lat. Country's block starts at 18, so its lat lands at 18 + 5 = 23.
                final Place _tmpcountry = entity.getCountry();
                // A present Place binds lng, id and lat with no NULL branch, so a stored Place
                // always has those three columns non-NULL. That is what lets findByUserId tell a
                // present Place from a missing one.
                if (_tmpcountry != null) {
                    double countryLngValue;
                    countryLngValue = _tmpcountry.getLng();
                    statement.bindDouble(18, countryLngValue);
                    if (_tmpcountry.getName() == null) {
                        statement.bindNull(19);
                    } else {
                        String countryNameValue = _tmpcountry.getName();
                        statement.bindString(19, countryNameValue);
                    }
                    long countryPlaceIdValue;
                    // The Place id goes into country__id, a different column from the Store's own
                    // countryId at position 9.
                    countryPlaceIdValue = _tmpcountry.getId();
                    statement.bindLong(20, countryPlaceIdValue);
                    if (_tmpcountry.getType() == null) {
                        statement.bindNull(21);
                    } else {
                        String countryTypeValue = _tmpcountry.getType();
                        statement.bindString(21, countryTypeValue);
                    }
                    // parentId is the only nullable number inside a Place; like the Store ids, it
                    // is unboxed only after the null test.
                    if (_tmpcountry.getParentId() == null) {
                        statement.bindNull(22);
                    } else {
                        long countryParentIdValue = _tmpcountry.getParentId();
                        statement.bindLong(22, countryParentIdValue);
                    }
                    double countryLatValue;
                    countryLatValue = _tmpcountry.getLat();
                    statement.bindDouble(23, countryLatValue);
                } else {
                    // A missing country clears all six of its positions. Leaving any of them
                    // unbound would make the row read back as a present Place.
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                }
                // Same handling as country, with only the six bind positions different; when
                // editing, all six numbers of a block must move together.
                final Place _tmpregion = entity.getRegion();
                if (_tmpregion != null) {
                    double regionLngValue;
                    regionLngValue = _tmpregion.getLng();
                    statement.bindDouble(24, regionLngValue);
                    if (_tmpregion.getName() == null) {
                        statement.bindNull(25);
                    } else {
                        String regionNameValue = _tmpregion.getName();
                        statement.bindString(25, regionNameValue);
                    }
                    long regionPlaceIdValue;
                    regionPlaceIdValue = _tmpregion.getId();
                    statement.bindLong(26, regionPlaceIdValue);
                    if (_tmpregion.getType() == null) {
                        statement.bindNull(27);
                    } else {
                        String regionTypeValue = _tmpregion.getType();
                        statement.bindString(27, regionTypeValue);
                    }
                    if (_tmpregion.getParentId() == null) {
                        statement.bindNull(28);
                    } else {
                        long regionParentIdValue = _tmpregion.getParentId();
                        statement.bindLong(28, regionParentIdValue);
                    }
                    double regionLatValue;
                    regionLatValue = _tmpregion.getLat();
                    statement.bindDouble(29, regionLatValue);
                } else {
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // Zone's block sits between region's and city's, so its six positions must stay
                // just after region's last one.
                final Place _tmpzone = entity.getZone();
                if (_tmpzone != null) {
                    double zoneLngValue;
                    zoneLngValue = _tmpzone.getLng();
                    statement.bindDouble(30, zoneLngValue);
                    if (_tmpzone.getName() == null) {
                        statement.bindNull(31);
                    } else {
                        String zoneNameValue = _tmpzone.getName();
                        statement.bindString(31, zoneNameValue);
                    }
                    long zonePlaceIdValue;
                    zonePlaceIdValue = _tmpzone.getId();
                    statement.bindLong(32, zonePlaceIdValue);
                    if (_tmpzone.getType() == null) {
                        statement.bindNull(33);
                    } else {
                        String zoneTypeValue = _tmpzone.getType();
                        statement.bindString(33, zoneTypeValue);
                    }
                    if (_tmpzone.getParentId() == null) {
                        statement.bindNull(34);
                    } else {
                        long zoneParentIdValue = _tmpzone.getParentId();
                        statement.bindLong(34, zoneParentIdValue);
                    }
                    double zoneLatValue;
                    zoneLatValue = _tmpzone.getLat();
                    statement.bindDouble(35, zoneLatValue);
                } else {
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                }
                // City is the final block: its lat at 41 is the last placeholder in the statement,
                // and nothing is bound past it.
                final Place _tmpcity = entity.getCity();
                if (_tmpcity != null) {
                    double cityLngValue;
                    cityLngValue = _tmpcity.getLng();
                    statement.bindDouble(36, cityLngValue);
                    if (_tmpcity.getName() == null) {
                        statement.bindNull(37);
                    } else {
                        String cityNameValue = _tmpcity.getName();
                        statement.bindString(37, cityNameValue);
                    }
                    long cityPlaceIdValue;
                    cityPlaceIdValue = _tmpcity.getId();
                    statement.bindLong(38, cityPlaceIdValue);
                    if (_tmpcity.getType() == null) {
                        statement.bindNull(39);
                    } else {
                        String cityTypeValue = _tmpcity.getType();
                        statement.bindString(39, cityTypeValue);
                    }
                    if (_tmpcity.getParentId() == null) {
                        statement.bindNull(40);
                    } else {
                        long cityParentIdValue = _tmpcity.getParentId();
                        statement.bindLong(40, cityParentIdValue);
                    }
                    double cityLatValue;
                    cityLatValue = _tmpcity.getLat();
                    statement.bindDouble(41, cityLatValue);
                } else {
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * beginTransaction() sits before the try, so endTransaction() only follows a beginTransaction()
     * that completed. The finally makes endTransaction() run whether or not insert(store) throws,
     * and setTransactionSuccessful() is reached only when insert(store) returned normally.
     */
    public void insert(final List<Store> store) {
        // Throws if this blocking call is made inside a suspending Room transaction, and does so
        // before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter runs its one shared statement once per Store, in list order. An empty
            // list runs nothing and still commits an empty transaction. Because all rows share the
            // transaction, a failure partway leaves none of the list written.
            insertAdapter.insert(store);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every Store whose userId equals the argument, as a new list that is empty rather
     * than null when nothing matches.
     */
    public List<Store> findByUserId(final int userId) {
        // Takes a pooled query object sized for one argument; release() in the finally hands it
        // back, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * From Store WHERE userId=?", 1);
        int _argIndex = 1;
        // The int userId is widened to long for binding; index 1 is the single placeholder in the
        // query text.
        _statement.bindLong(_argIndex, userId);
        this.__db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor and null passes no cancellation signal, so rows are
        // read straight from the running query.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are located by name because the query selects *. If any of the 41 names is
            // missing from the result, getColumnIndexOrThrow throws before any row is read, and
            // the finally still frees the cursor and statement.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfCountryLng = CursorUtil.getColumnIndexOrThrow(_cursor, "country__lng");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country__name");
            final int _cursorIndexOfCountryPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "country__id");
            final int _cursorIndexOfCountryType = CursorUtil.getColumnIndexOrThrow(_cursor, "country__type");
            final int _cursorIndexOfCountryParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "country__parentId");
            final int _cursorIndexOfCountryLat = CursorUtil.getColumnIndexOrThrow(_cursor, "country__lat");
            final int _cursorIndexOfRegionLng = CursorUtil.getColumnIndexOrThrow(_cursor, "region__lng");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region__name");
            final int _cursorIndexOfRegionPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "region__id");
            final int _cursorIndexOfRegionType = CursorUtil.getColumnIndexOrThrow(_cursor, "region__type");
            final int _cursorIndexOfRegionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "region__parentId");
            final int _cursorIndexOfRegionLat = CursorUtil.getColumnIndexOrThrow(_cursor, "region__lat");
            final int _cursorIndexOfZoneLng = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__lng");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__name");
            final int _cursorIndexOfZonePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__id");
            final int _cursorIndexOfZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__type");
            final int _cursorIndexOfZoneParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__parentId");
            final int _cursorIndexOfZoneLat = CursorUtil.getColumnIndexOrThrow(_cursor, "zone__lat");
            final int _cursorIndexOfCityLng = CursorUtil.getColumnIndexOrThrow(_cursor, "city__lng");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city__name");
            final int _cursorIndexOfCityPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "city__id");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city__type");
            final int _cursorIndexOfCityParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "city__parentId");
            final int _cursorIndexOfCityLat = CursorUtil.getColumnIndexOrThrow(_cursor, "city__lat");
            // Sized from the row count up front; zero rows give an empty list.
            final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits each row exactly once
            // and returns false after the last.
            while (_cursor.moveToNext()) {
                final Store _item;
                Integer _tmpId;
                // Nullable integer columns are tested with isNull first, because getInt returns a
                // primitive int and has no way to report NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final String _tmpFacebook;
                _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                Integer _tmpSubCategoryId;
                if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
                    _tmpSubCategoryId = null;
                } else {
                    _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
                }
                Integer _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                }
                final int _tmpCityId;
                // cityId, userId, regionId and zoneId are read with no null test. This mirrors
                // bind(), which always writes a number for them.
                _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                Integer _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                }
                final String _tmpTwitter;
                _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final int _tmpRegionId;
                _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpZoneId;
                _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                // An embedded place is null only when all of its columns are null
                final Place _tmpCountry;
                // Example: a Store saved with country null has NULL at positions 18 to 23, all six
                // isNull tests are true, and _tmpCountry stays null. A Store saved with a country
                // always has country__lng, country__id and country__lat set, so the negated test
                // is true and a Place is built.
                if (!(_cursor.isNull(_cursorIndexOfCountryLng) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryPlaceId) && _cursor.isNull(_cursorIndexOfCountryType) && _cursor.isNull(_cursorIndexOfCountryParentId) && _cursor.isNull(_cursorIndexOfCountryLat))) {
                    // Place is filled through setters after a no-argument constructor, unlike
                    // Store, which is built in one constructor call at the end of the loop.
                    _tmpCountry = new Place();
                    final double _tmpCountryLng;
                    _tmpCountryLng = _cursor.getDouble(_cursorIndexOfCountryLng);
                    _tmpCountry.setLng(_tmpCountryLng);
                    final String _tmpCountryName;
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                    _tmpCountry.setName(_tmpCountryName);
                    final int _tmpCountryPlaceId;
                    _tmpCountryPlaceId = _cursor.getInt(_cursorIndexOfCountryPlaceId);
                    _tmpCountry.setId(_tmpCountryPlaceId);
                    final String _tmpCountryType;
                    _tmpCountryType = _cursor.getString(_cursorIndexOfCountryType);
                    _tmpCountry.setType(_tmpCountryType);
                    final Integer _tmpCountryParentId;
                    // Within a present Place, parentId alone keeps its NULL; the other numeric
                    // fields are read as primitives.
                    if (_cursor.isNull(_cursorIndexOfCountryParentId)) {
                        _tmpCountryParentId = null;
                    } else {
                        _tmpCountryParentId = _cursor.getInt(_cursorIndexOfCountryParentId);
                    }
                    _tmpCountry.setParentId(_tmpCountryParentId);
                    final double _tmpCountryLat;
                    _tmpCountryLat = _cursor.getDouble(_cursorIndexOfCountryLat);
                    _tmpCountry.setLat(_tmpCountryLat);
                } else {
                    _tmpCountry = null;
                }
                final Place _tmpRegion;
                // Same all-NULL test as country, applied to the six region columns.
                if (!(_cursor.isNull(_cursorIndexOfRegionLng) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfRegionPlaceId) && _cursor.isNull(_cursorIndexOfRegionType) && _cursor.isNull(_cursorIndexOfRegionParentId) && _cursor.isNull(_cursorIndexOfRegionLat))) {
                    _tmpRegion = new Place();
                    final double _tmpRegionLng;
                    _tmpRegionLng = _cursor.getDouble(_cursorIndexOfRegionLng);
                    _tmpRegion.setLng(_tmpRegionLng);
                    final String _tmpRegionName;
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                    _tmpRegion.setName(_tmpRegionName);
                    final int _tmpRegionPlaceId;
                    _tmpRegionPlaceId = _cursor.getInt(_cursorIndexOfRegionPlaceId);
                    _tmpRegion.setId(_tmpRegionPlaceId);
                    final String _tmpRegionType;
                    _tmpRegionType = _cursor.getString(_cursorIndexOfRegionType);
                    _tmpRegion.setType(_tmpRegionType);
                    final Integer _tmpRegionParentId;
                    if (_cursor.isNull(_cursorIndexOfRegionParentId)) {
                        _tmpRegionParentId = null;
                    } else {
                        _tmpRegionParentId = _cursor.getInt(_cursorIndexOfRegionParentId);
                    }
                    _tmpRegion.setParentId(_tmpRegionParentId);
                    final double _tmpRegionLat;
                    _tmpRegionLat = _cursor.getDouble(_cursorIndexOfRegionLat);
                    _tmpRegion.setLat(_tmpRegionLat);
                } else {
                    _tmpRegion = null;
                }
                final Place _tmpZone;
                // Same all-NULL test, on the zone columns.
                if (!(_cursor.isNull(_cursorIndexOfZoneLng) && _cursor.isNull(_cursorIndexOfZoneName) && _cursor.isNull(_cursorIndexOfZonePlaceId) && _cursor.isNull(_cursorIndexOfZoneType) && _cursor.isNull(_cursorIndexOfZoneParentId) && _cursor.isNull(_cursorIndexOfZoneLat))) {
                    _tmpZone = new Place();
                    final double _tmpZoneLng;
                    _tmpZoneLng = _cursor.getDouble(_cursorIndexOfZoneLng);
                    _tmpZone.setLng(_tmpZoneLng);
                    final String _tmpZoneName;
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                    _tmpZone.setName(_tmpZoneName);
                    final int _tmpZonePlaceId;
                    _tmpZonePlaceId = _cursor.getInt(_cursorIndexOfZonePlaceId);
                    _tmpZone.setId(_tmpZonePlaceId);
                    final String _tmpZoneType;
                    _tmpZoneType = _cursor.getString(_cursorIndexOfZoneType);
                    _tmpZone.setType(_tmpZoneType);
                    final Integer _tmpZoneParentId;
                    if (_cursor.isNull(_cursorIndexOfZoneParentId)) {
                        _tmpZoneParentId = null;
                    } else {
                        _tmpZoneParentId = _cursor.getInt(_cursorIndexOfZoneParentId);
                    }
                    _tmpZone.setParentId(_tmpZoneParentId);
                    final double _tmpZoneLat;
                    _tmpZoneLat = _cursor.getDouble(_cursorIndexOfZoneLat);
                    _tmpZone.setLat(_tmpZoneLat);
                } else {
                    _tmpZone = null;
                }
                final Place _tmpCity;
                // Same all-NULL test, on the city columns; the last of the four groups read for
                // each row.
                if (!(_cursor.isNull(_cursorIndexOfCityLng) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCityPlaceId) && _cursor.isNull(_cursorIndexOfCityType) && _cursor.isNull(_cursorIndexOfCityParentId) && _cursor.isNull(_cursorIndexOfCityLat))) {
                    _tmpCity = new Place();
                    final double _tmpCityLng;
                    _tmpCityLng = _cursor.getDouble(_cursorIndexOfCityLng);
                    _tmpCity.setLng(_tmpCityLng);
                    final String _tmpCityName;
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                    _tmpCity.setName(_tmpCityName);
                    final int _tmpCityPlaceId;
                    _tmpCityPlaceId = _cursor.getInt(_cursorIndexOfCityPlaceId);
                    _tmpCity.setId(_tmpCityPlaceId);
                    final String _tmpCityType;
                    _tmpCityType = _cursor.getString(_cursorIndexOfCityType);
                    _tmpCity.setType(_tmpCityType);
                    final Integer _tmpCityParentId;
                    if (_cursor.isNull(_cursorIndexOfCityParentId)) {
                        _tmpCityParentId = null;
                    } else {
                        _tmpCityParentId = _cursor.getInt(_cursorIndexOfCityParentId);
                    }
                    _tmpCity.setParentId(_tmpCityParentId);
                    final double _tmpCityLat;
                    _tmpCityLat = _cursor.getDouble(_cursorIndexOfCityLat);
                    _tmpCity.setLat(_tmpCityLat);
                } else {
                    _tmpCity = null;
                }
                // The arguments follow Store's constructor order, not the column order: the four
                // Place objects come after regionId and before imageUrl. Swapping two arguments of
                // the same type, such as two Places or two Strings, would still compile, so this
                // list has to be checked against the constructor whenever either one changes.
                _item = new Store(_tmpId,_tmpLng,_tmpFacebook,_tmpDescription,_tmpSubCategoryId,_tmpCategoryId,_tmpCityId,_tmpUserId,_tmpCountryId,_tmpTwitter,_tmpPhone,_tmpRegionId,_tmpCountry,_tmpRegion,_tmpZone,_tmpCity,_tmpImageUrl,_tmpName,_tmpZoneId,_tmpEmail,_tmpLat);
                _result.add(_item);
            }
            // The list holds finished Store objects and no reference to the cursor, so it stays
            // usable after the finally closes the cursor.
            return _result;
        } finally {
            // This runs on both a normal return and an exception. The cursor is closed and the
            // statement released even if building a Store throws.
            _cursor.close();
            _statement.release();
        }
    }
}
