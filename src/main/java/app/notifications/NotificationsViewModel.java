package app.notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;

import b0.q.d0_2;
import b0.q.u;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetanuser.db.FetanDb;
import com.raltetra.fetanuser.model.Notification;

import app.db.NotificationDao;

import g0.s.c.i;

import java.util.List;

/**
 * View state for notifications, plus access to the cache DAO of the shared database.
 */
public final class NotificationsViewModel extends d0_2 {
    public final u<Boolean> refreshing = new u<>();
    public final u<List<Notification>> notificationsMutable = new u<>();
    /**
     * The same object as notificationsMutable, exposed as read-only LiveData.
     */
    public final LiveData<List<Notification>> notifications = this.notificationsMutable;
    public final NotificationDao dao;

    public NotificationsViewModel() {
        Context context = GebeyaApplication.getInstance();
        i.e(context, "context");
        // Build the shared database on first use
        if (FetanDb.instance == null) {
            // The application context is used so the database does not hold on to a short-lived
            // context.
            b0.y.i.a builder = a0.a.b.a.a.w(context.getApplicationContext(), FetanDb.class, "gebeya_db");
            builder.j = false;
            builder.k = true;
            FetanDb.instance = (FetanDb) builder.b();
        }
        FetanDb db = FetanDb.instance;
        // The DAO comes from cacheDao on the shared instance, whether built here or earlier.
        this.dao = db.cacheDao();
    }
}
