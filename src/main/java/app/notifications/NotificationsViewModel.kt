package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.NotificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsViewModel(private val dao: NotificationDao) : ViewModel() {
    val refreshing = MutableLiveData<Boolean>()
    val notificationsMutable = MutableLiveData<MutableList<Any>>()
    val notifications: LiveData<MutableList<Any>> = notificationsMutable

    /**
     * Each call starts a new coroutine; earlier calls are not cancelled, so whichever finishes
     * last sets the list.
     */
    fun loadNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = dao.getRecentNotifications(500)

                // Results are published on the main thread
                withContext(Dispatchers.Main) {
                    notificationsMutable.value = data.toMutableList<Any>()
                    refreshing.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    refreshing.value = false
                }
            }
        }
    }
}
