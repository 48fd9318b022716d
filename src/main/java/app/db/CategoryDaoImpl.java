/*
 * Writes category lists through one prepared INSERT OR REPLACE statement inside a single
 * transaction, and reads one level of the tree by parentId with a pooled query and a cursor. Both
 * paths check that no suspending Room transaction is open before touching the database. Values are
 * bound by placeholder index and read back by column name: name, icon and type may be null, while
 * id and parentId are bound as longs and read as ints.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltetra.fetanuser.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes Category rows of FetanInMemoryDb. children is not a column: the tree is kept
 * through parentId, and GebeyaApplication rebuilds it level by level with getCategories.
 */
@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Public because LoadCategoriesCoroutine runs its own query for the top level on it.
     */
    public final RoomDatabase database;

    /**
     * Prepares the statement from createQuery and fills it for each Category through bind.
     */
    public final EntityInsertionAdapter<Category> insertAdapter;

    public CategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Category>(database) {

            @Override
            public String createQuery() {
                // The column order here fixes the 1-based indexes that bind uses, from name at 1
                // to type at 5.
                return "INSERT OR REPLACE INTO `Category` (`name`,`icon`,`id`,`parentId`,`type`) VALUES (?,?,?,?,?)";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final Category entity) {
                // Null strings need bindNull, since bindString does not take null; icon and type
                // follow the same pattern.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    String nameValue = entity.getName();
                    statement.bindString(1, nameValue);
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(2);
                } else {
                    String iconValue = entity.getIcon();
                    statement.bindString(2, iconValue);
                }
                long idValue;
                idValue = entity.getId();
                statement.bindLong(3, idValue);
                long parentIdValue;
                parentIdValue = entity.getParentId();
                statement.bindLong(4, parentIdValue);
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    String typeValue = entity.getType();
                    statement.bindString(5, typeValue);
                }
            }
        };
    }

    /**
     * The whole list goes in one transaction, so a failing row leaves none of it stored.
     */
    public void insert(final List<Category> categories) {
        // Fails fast if called while a suspending Room transaction is in progress.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(categories);
            // Reached only when every row went in; if insert throws, this is skipped and
            // endTransaction in finally rolls the batch back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the categories whose parentId equals the argument, in table order; an empty list
     * when there are none, never null. The children of the returned categories stay null.
     */
    public List<Category> getCategories(final int parentId) {
        // Taken from Room's query pool with one argument slot and handed back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE parentId = ?", 1);
        int _argIndex = 1;
        // The only placeholder; e.g. getCategories(0) binds 0 and matches the rows stored with
        // parentId 0.
        _statement.bindLong(_argIndex, parentId);
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are resolved once by name before the loop, so the table's column order does
            // not matter; a missing column throws.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sized to the row count up front, so adding never grows the list.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item = new Category(_tmpName,_tmpIcon,_tmpId,_tmpParentId,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, whether the loop
            // finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
