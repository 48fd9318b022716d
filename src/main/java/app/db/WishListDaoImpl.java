/*
 * Reads and writes WishList rows through Room, using one shared insertion statement, one shared
 * update statement keyed on id, and a single-row lookup by itemId. insertWishlists and update each
 * wrap their adapter call in a transaction, and findByItemId runs one query and maps at most one
 * row. Both binders store the boolean on as 1 or 0, and reading gives true for any non-zero value.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltetra.fetanuser.model.WishList;

import java.util.List;

@SuppressWarnings("unchecked")
public final class WishListDaoImpl implements WishListDao {
    /**
     * Both adapters and all three methods use this database, so the adapters' statements run
     * inside the transactions opened here.
     */
    public final RoomDatabase __db;

    /**
     * Its createQuery() and bind() must agree: six columns and six positions, with itemId first.
     */
    public final EntityInsertionAdapter<WishList> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<WishList> updateAdapter;

    public WishListDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<WishList>(__db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WishList` (`itemId`,`id`,`subCategoryId`,`userId`,`categoryId`,`on`) VALUES (?,?,?,?,?,?)";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final WishList entity) {
                long itemIdValue;
                itemIdValue = entity.getItemId();
                statement.bindLong(1, itemIdValue);
                long idValue;
                idValue = entity.getId();
                statement.bindLong(2, idValue);
                long subCategoryIdValue;
                subCategoryIdValue = entity.getSubCategoryId();
                statement.bindLong(3, subCategoryIdValue);
                long userIdValue;
                userIdValue = entity.getUserId();
                statement.bindLong(4, userIdValue);
                long categoryIdValue;
                categoryIdValue = entity.getCategoryId();
                statement.bindLong(5, categoryIdValue);
                final int _tmp;
                // SQLite has no boolean column type, so on is stored as an integer: true binds 1,
                // false binds 0.
                _tmp = entity.getOn() ? 1 : 0;
                statement.bindLong(6, _tmp);
            }
        };
        // Adapter for update(). Its statement takes seven values: the six columns, then the id
        // again for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WishList>(__db) {

            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception for this statement
                // instead of replacing rows; an id that matches no row changes nothing and raises
                // no error.
                return "UPDATE OR ABORT `WishList` SET `itemId` = ?,`id` = ?,`subCategoryId` = ?,`userId` = ?,`categoryId` = ?,`on` = ? WHERE `id` = ?";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final WishList entity) {
                long itemIdValue;
                itemIdValue = entity.getItemId();
                statement.bindLong(1, itemIdValue);
                long idValue;
                idValue = entity.getId();
                statement.bindLong(2, idValue);
                long subCategoryIdValue;
                subCategoryIdValue = entity.getSubCategoryId();
                statement.bindLong(3, subCategoryIdValue);
                long userIdValue;
                userIdValue = entity.getUserId();
                statement.bindLong(4, userIdValue);
                long categoryIdValue;
                categoryIdValue = entity.getCategoryId();
                statement.bindLong(5, categoryIdValue);
                final int _tmp;
                _tmp = entity.getOn() ? 1 : 0;
                statement.bindLong(6, _tmp);
                // Position 7 repeats getId() for the WHERE clause, so the row changed is the one
                // whose stored id equals this object's id. Position 2 writes that same value back,
                // so update() never changes a row's id.
                long whereIdValue;
                whereIdValue = entity.getId();
                statement.bindLong(7, whereIdValue);
            }
        };
    }

    /**
     * beginTransaction() sits before the try, so endTransaction() only follows a beginTransaction()
     * that completed. setTransactionSuccessful() is reached only when the statement ran without
     * throwing, and endTransaction() runs in every case.
     */
    public void update(final WishList wishList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Acquires the shared update statement, binds and runs it, and releases it again
            updateAdapter.handle(wishList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes every WishList in one transaction; a row whose id is already stored is replaced. If
     * one insert throws, none of the list is kept.
     */
    public void insertWishlists(final List<WishList> wishLists) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            insertAdapter.insert(wishLists);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first row with this itemId. limit 1 keeps the result to one row even when
     * several rows share the same itemId.
     */
    public WishList findByItemId(final int itemId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * From WishList WHERE itemId==? limit 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfOn = CursorUtil.getColumnIndexOrThrow(_cursor, "on");
            final WishList _result;
            // moveToFirst() is false only on an empty cursor, which is the only path to a null
            // result.
            if(_cursor.moveToFirst()) {
                final int _tmpItemId;
                _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpSubCategoryId;
                _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final boolean _tmpOn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfOn);
                // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
                _tmpOn = _tmp != 0;
                _result = new WishList(_tmpItemId,_tmpId,_tmpSubCategoryId,_tmpUserId,_tmpCategoryId,_tmpOn);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
