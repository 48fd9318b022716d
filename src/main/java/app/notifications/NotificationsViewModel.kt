/*
 * Reads notifications from a local database DAO on the IO dispatcher and publishes them through
 * observable holders for a screen. The DAO is created once, when the view model is constructed;
 * loadNotifications reuses it, sets the list on the main thread and clears the refreshing flag
 * whether the read succeeds or fails.
 */
package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.NotificationDao
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View state for notifications, read from the cache DAO of the shared database (built on first use). */
class NotificationsViewModel : ViewModel() {
    @JvmField
    val refreshing = MutableLiveData<Boolean>()
    @JvmField
    val notificationsMutable = MutableLiveData<List<Notification>>()
    @JvmField
    val notifications: LiveData<List<Notification>> = notificationsMutable
    /**
     * The DAO is built during construction, so the application instance from getInstance must
     * already exist when this view model is created.
     */
    @JvmField
    val dao: NotificationDao = FetanDb(GebeyaApplication.getInstance()).notificationDao()

    fun loadNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = dao.getRecentNotifications(500)

                // Results are published on the main thread
                withContext(Dispatchers.Main) {
                    notificationsMutable.value = data
                    refreshing.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // A failed read leaves any earlier list in place; observers see only the
                    // refreshing flag turn false.
                    refreshing.value = false
                }
            }
        }
    }
}
