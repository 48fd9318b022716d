package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.raltetra.fetanuser.model.Notification;

import java.util.List;

/**
 * The push notifications received on this device; NotificationDaoImpl carries the SQL.
 */
@Dao
public interface NotificationDao {
    /**
     * A null localid gets the next free number.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotification(Notification notification);

    /**
     * At most limit notifications, the newest first.
     */
    @Query("SELECT * FROM Notification ORDER BY localid DESC LIMIT :limit")
    List<Notification> getRecentNotifications(int limit);
}
