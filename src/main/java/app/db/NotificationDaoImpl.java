/*
 * Maps Notification objects to and from the Notification table through Room. The constructor
 * builds one insertion adapter whose INSERT OR REPLACE statement binds seven columns in a fixed
 * order. insertNotification runs that adapter inside a transaction, and getRecentNotifications
 * reads rows back by column name into new Notification objects. Both methods first assert that
 * they are not running inside a suspending transaction. The column list in the SQL must stay in
 * step with bind indexes 1 to 7.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltetra.fetanuser.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes Notification rows. localid is the AUTOINCREMENT key, so a notification saved
 * with a null localid gets the next number; seen is stored as the integer 1 or 0.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Notification> insertAdapter;

    public NotificationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<Notification>(__db) {

            @Override
            public String createQuery() {
                // With OR REPLACE, a notification whose localid matches a stored row overwrites
                // that row instead of failing; bind fills the seven placeholders in this column
                // order.
                return "INSERT OR REPLACE INTO `Notification` (`localid`,`title`,`body`,`image`,`topic`,`id`,`seen`) VALUES (?,?,?,?,?,?,?)";
            }

            @SuppressWarnings("unchecked")
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final Notification entity) {
                // A NULL key makes SQLite assign the next localid.
                if (entity.getLocalid() == null) {
                    statement.bindNull(1);
                } else {
                    long localidValue = entity.getLocalid();
                    // This branch is reached only when the boxed key is non-null, so the unboxing
                    // here cannot throw.
                    statement.bindLong(1, localidValue);
                }
                // Title, body, image and topic follow one pattern: a null field is stored as SQL
                // NULL, otherwise it is bound as text, and getString reads such a NULL back as
                // null.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    String titleValue = entity.getTitle();
                    statement.bindString(2, titleValue);
                }
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    String bodyValue = entity.getBody();
                    statement.bindString(3, bodyValue);
                }
                if (entity.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    String imageValue = entity.getImage();
                    statement.bindString(4, imageValue);
                }
                if (entity.getTopic() == null) {
                    statement.bindNull(5);
                } else {
                    String topicValue = entity.getTopic();
                    statement.bindString(5, topicValue);
                }
                long idValue;
                // Unlike localid, id gets no null check and is bound straight into column 6 as a
                // long.
                idValue = entity.getId();
                statement.bindLong(6, idValue);
                final int _tmp;
                // Example: seen true binds 1 and false binds 0; on reading, any non-zero value
                // becomes true again.
                _tmp = entity.getSeen() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
    }

    /**
     * One insert in its own transaction; endTransaction() runs whether or not it throws.
     */
    public void insertNotification(final Notification notification) {
        // Room throws here if this blocking call is made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            insertAdapter.insert(notification);
            // Without this mark, endTransaction rolls the insert back; an exception from insert
            // skips this line, so nothing is kept.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The limit newest notifications, newest first: localid only grows, so it orders them by
     * arrival. No rows give an empty list, never null.
     */
    public List<Notification> getRecentNotifications(final int limit) {
        // The one placeholder is the limit. For example, limit 20 returns at most the 20 rows with
        // the highest localid, and a negative limit in SQLite sets no bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification ORDER BY localid DESC LIMIT ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        // Passing false keeps the cursor as it is returned, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name once, before the loop, so a missing column throws before
            // any row is read, and the table's column order does not matter.
            final int _cursorIndexOfLocalid = CursorUtil.getColumnIndexOrThrow(_cursor, "localid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item;
                final Integer _tmpLocalid;
                // The null check keeps a NULL key as null rather than the number getInt would
                // give.
                if (_cursor.isNull(_cursorIndexOfLocalid)) {
                    _tmpLocalid = null;
                } else {
                    _tmpLocalid = _cursor.getInt(_cursorIndexOfLocalid);
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpTopic;
                _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final boolean _tmpSeen;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSeen);
                _tmpSeen = _tmp != 0;
                // The constructor takes its arguments in the same order as the insert's column
                // list.
                _item = new Notification(_tmpLocalid,_tmpTitle,_tmpBody,_tmpImage,_tmpTopic,_tmpId,_tmpSeen);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws: the cursor is closed, and the statement goes back to
            // Room and must not be used after that.
            _cursor.close();
            _statement.release();
        }
    }
}
