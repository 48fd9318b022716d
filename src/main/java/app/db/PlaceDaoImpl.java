package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltetra.fetanuser.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the place table of FetanInMemoryDb. children is not a column: the tree
 * is kept through parentId, and GebeyaApplication rebuilds it level by level with getPlaces.
 */
@SuppressWarnings("unchecked")
public final class PlaceDaoImpl implements PlaceDao {
    /**
     * Public because LoadPlacesCoroutine runs its own query for the first level on it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Place> insertAdapter;

    public PlaceDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Place>(database) {

            @Override
            public String createQuery() {
                // The same column order as the six place columns Store embeds: lng, name, id,
                // type, parentId, lat.
                return "INSERT OR REPLACE INTO `place` (`lng`,`name`,`id`,`type`,`parentId`,`lat`) VALUES (?,?,?,?,?,?)";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final Place entity) {
                double lngValue;
                lngValue = entity.getLng();
                statement.bindDouble(1, lngValue);
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    String nameValue = entity.getName();
                    statement.bindString(2, nameValue);
                }
                long idValue;
                idValue = entity.getId();
                statement.bindLong(3, idValue);
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    String typeValue = entity.getType();
                    statement.bindString(4, typeValue);
                }
                // A country has no parent: its parentId stays NULL.
                if (entity.getParentId() == null) {
                    statement.bindNull(5);
                } else {
                    long parentIdValue = entity.getParentId();
                    statement.bindLong(5, parentIdValue);
                }
                double latValue;
                latValue = entity.getLat();
                statement.bindDouble(6, latValue);
            }
        };
    }

    /**
     * The whole list goes in one transaction, so a failing row leaves none of it stored.
     */
    public void insert(final List<Place> places) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(places);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the places whose parentId equals the argument, in table order; an empty list when
     * there are none, never null. The children of the returned places stay null.
     */
    public List<Place> getPlaces(final int parentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE parentId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Place _item;
                _item = new Place();
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final Integer _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                }
                _item.setParentId(_tmpParentId);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
