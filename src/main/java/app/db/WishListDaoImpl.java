package app.db;

import android.database.Cursor;

import com.raltetra.fetanuser.model.WishList;

/**
 * Maps WishList rows. The boolean on is stored as the integer 1 or 0.
 */
@SuppressWarnings("unchecked")
public final class WishListDaoImpl implements WishListDao {
    public final b0.y.i __db;

    public final b0.y.d<WishList> insertAdapter;

    public final b0.y.c<WishList> updateAdapter;

    public WishListDaoImpl(final b0.y.i __db) {
        this.__db = __db;
        this.insertAdapter = new b0.y.d<WishList>(__db) {

            @Override
            public String b() {
                // `on` is quoted because ON is an SQL keyword; without the backticks the statement
                // would not parse.
                return "INSERT OR REPLACE INTO `WishList` (`itemId`,`id`,`subCategoryId`,`userId`,`categoryId`,`on`) VALUES (?,?,?,?,?,?)";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void d(final b0.a0.a.f.f statement,
                                  final WishList entity) {
                long itemIdValue;
                itemIdValue = entity.getItemId();
                statement.b.bindLong(1, itemIdValue);
                long idValue;
                idValue = entity.getId();
                statement.b.bindLong(2, idValue);
                long subCategoryIdValue;
                subCategoryIdValue = entity.getSubCategoryId();
                statement.b.bindLong(3, subCategoryIdValue);
                long userIdValue;
                userIdValue = entity.getUserId();
                statement.b.bindLong(4, userIdValue);
                long categoryIdValue;
                categoryIdValue = entity.getCategoryId();
                statement.b.bindLong(5, categoryIdValue);
                final int _tmp;
                // true is written as 1 and false as 0. findByItemId reads any nonzero value back
                // as true.
                _tmp = entity.getOn() ? 1 : 0;
                statement.b.bindLong(6, _tmp);
            }
        };
        this.updateAdapter = new b0.y.c<WishList>(__db) {

            @Override
            public String b() {
                // There are seven placeholders: 1 to 6 set every column and 7 selects the row by
                // id. An id with no matching row updates nothing and raises no error. OR ABORT
                // makes a constraint violation fail the statement.
                return "UPDATE OR ABORT `WishList` SET `itemId` = ?,`id` = ?,`subCategoryId` = ?,`userId` = ?,`categoryId` = ?,`on` = ? WHERE `id` = ?";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void d(final b0.a0.a.f.f statement,
                                  final WishList entity) {
                long itemIdValue;
                itemIdValue = entity.getItemId();
                statement.b.bindLong(1, itemIdValue);
                long idValue;
                idValue = entity.getId();
                statement.b.bindLong(2, idValue);
                long subCategoryIdValue;
                subCategoryIdValue = entity.getSubCategoryId();
                statement.b.bindLong(3, subCategoryIdValue);
                long userIdValue;
                userIdValue = entity.getUserId();
                statement.b.bindLong(4, userIdValue);
                long categoryIdValue;
                categoryIdValue = entity.getCategoryId();
                statement.b.bindLong(5, categoryIdValue);
                final int _tmp;
                _tmp = entity.getOn() ? 1 : 0;
                statement.b.bindLong(6, _tmp);
                // The WHERE value is the entity's own id, so position 2 rewrites id with the same
                // value it is matched by.
                long whereIdValue;
                whereIdValue = entity.getId();
                statement.b.bindLong(7, whereIdValue);
            }
        };
    }

    /**
     * c() sits before the try, so g() only follows a c() that completed. l() is reached only when
     * the statement ran without throwing, and g() runs in every case.
     */
    public void update(final WishList wishList) {
        this.__db.b();
        this.__db.c();
        try {
            // Acquire the shared update statement, bind and run it; release it again on failure
            b0.y.c<WishList> adapter = updateAdapter;
            b0.a0.a.f.f statement = adapter.a();
            try {
                adapter.d(statement, wishList);
                statement.a();
            } catch (Throwable e) {
                adapter.c(statement);
                throw e;
            }
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }

    /**
     * Returns the WishList whose itemId matches, or null when none does. With LIMIT 1, at most one
     * row is read even if several match.
     */
    public WishList findByItemId(final int itemId) {
        // In SQLite, == and = are the same equality test.
        final b0.y.k _statement = b0.y.k.c("Select * From WishList WHERE itemId==? limit 1", 1);
        int _argIndex = 1;
        _statement.k(_argIndex, itemId);
        this.__db.b();
        final Cursor _cursor = b0.y.q.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = a0.a.b.a.a.I(_cursor, "itemId");
            final int _cursorIndexOfId = a0.a.b.a.a.I(_cursor, "id");
            final int _cursorIndexOfSubCategoryId = a0.a.b.a.a.I(_cursor, "subCategoryId");
            final int _cursorIndexOfUserId = a0.a.b.a.a.I(_cursor, "userId");
            final int _cursorIndexOfCategoryId = a0.a.b.a.a.I(_cursor, "categoryId");
            final int _cursorIndexOfOn = a0.a.b.a.a.I(_cursor, "on");
            final WishList _result;
            if(_cursor.moveToFirst()) {
                final int _tmpItemId;
                // All six columns are read with getInt and no isNull check, so a NULL stored in
                // any of them cannot come back as null.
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
                _tmpOn = _tmp != 0;
                _result = new WishList(_tmpItemId,_tmpId,_tmpSubCategoryId,_tmpUserId,_tmpCategoryId,_tmpOn);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

}
