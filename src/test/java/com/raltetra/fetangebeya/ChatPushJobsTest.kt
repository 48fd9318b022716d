/*
 * Drives push handling, the inbox and notification tabs and the chat screen through Robolectric.
 * Small helpers sign in, hand a push to FcmService, run database calls off the main thread and
 * open a bottom tab once its list has rows. Most tests start from signIn, which initializes
 * GebeyaApplication, logs in with the shared credentials and blocks until both the user and the
 * AuthApi socket are ready. The push and local-notification tests call initialize alone.
 * Assertions read the app's LiveData, its Room database, the laid-out views, started intents and
 * the server's log.
 */
package com.raltetra.fetangebeya

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthApi
import app.auth.AuthManager
import app.list.GroupAdapter
import app.list.items.MessageItem
import app.list.items.NotificationItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.service.FcmService
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.Notification
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push (token and messages), inbox, notifications and chat (jobs 3, 4, 30, 31, 32), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatPushJobsTest {
    /**
     * Cast to GebeyaApplication because the tests read its notifications LiveData and call
     * initialize on it.
     */
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    private fun signIn() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        // Waits for the socket as well as the user, because the chat tests rely on the socket's
        // "messages created" listeners being in place.
        waitUntil { AuthManager.instance.user != null && AuthApi._socket?.connected() == true }
    }

    /** Hands a push to the service as FCM does: on a thread of its own. */
    private fun push(vararg data: Pair<String, String>) {
        // Each pair becomes one data entry, so a call with no pairs builds a message with no data
        // at all.
        val message = RemoteMessage.Builder("fcm").apply { data.forEach { addData(it.first, it.second) } }.build()
        // A fresh service for each push, built and created through Robolectric so that its
        // onCreate has run.
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // join blocks until onMessageReceived returns, so the caller's next line runs after the
        // service has handled the message.
        thread { service.onMessageReceived(message) }.join()
    }

    /** Runs what Room may not run on the main thread. */
    private fun <T> io(block: () -> T): T {
        // The lambda hands its value out through this captured var, and join makes the write
        // visible before the read.
        var result: T? = null
        thread { result = block() }.join()
        // The block must return a non-null value, because the result is unwrapped with !!.
        return result!!
    }

    /** One of the main screen's bottom tabs, once its list has rows. */
    private fun tab(main: FetanGebeya, id: Int): RecyclerView {
        // Setting the selected id drives the same navigation as tapping that tab.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        // The list is looked up again on each poll, because switching tabs can swap the view that
        // holds recycler_view.
        waitUntil { (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 1000 by 2000 creates child views, so
        // findViewHolderForAdapterPosition can return a holder.
        return main.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
    }

    @Test
    fun aRefreshedPushTokenReachesTheServer() {
        signIn()
        // The token text has no meaning of its own. The test only needs to find it in the server's
        // log next to user 1.
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("refreshed-token-42")
        waitUntil { serverLog().contains("FCM token for user 1: refreshed-token-42") }
    }

    @Test
    fun aPushIsKeptAndCountedOnTheMainScreen() {
        app.initialize()
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        // The topic and id arrive as strings, and the kept entry must come out with id 3 as a
        // number.
        push("notification_title" to "Order shipped", "notification_body" to "Order 3 is on its way", "topic" to "order", "id" to "3")
        waitUntil { app.notifications.value.orEmpty().any { it.title == "Order shipped" && it.id == 3 } }
        // The badge on the notifications tab counts the one push kept so far.
        assertEquals(1, main.findViewById<BottomNavigationView>(R.id.nav_view).getBadge(R.id.navigation_personal_notifications)!!.number)
        assertTrue(io { FetanDb(app).notificationDao().getRecentNotifications(5) }.any { it.body == "Order 3 is on its way" })

        push() // no data: only a system notification
        // Exactly one system notification is posted for the empty push, while the in-app list
        // still holds only the first push.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertEquals(1, app.notifications.value!!.size)
    }

    @Test
    fun myInboxOpensAConversation() {
        signIn()
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        val rows = tab(main, R.id.navigation_personal_inbox)
        val item = (rows.adapter as GroupAdapter<*>).getItem(0) as MessageItem
        // The conversation partner is whichever side of the first message is not user 1, the
        // signed-in user.
        val other = if (item.message.senderId == 1) item.message.recipientId else item.message.senderId
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started intent instead of launching it, so the target and extra
        // are read back from that intent.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, started.component!!.className)
        assertEquals(other, started.getIntExtra("extra_user_id", -1))
    }

    @Test
    fun myNotifications() {
        app.initialize()
        // Inserted through io because Room refuses this call on the main thread. It is done before
        // the main screen starts, so the tab finds the row.
        io { FetanDb(app).notificationDao().insertNotification(Notification(title = "Price drop", body = "Sneakers now 2,100", image = "", topic = "item")) }
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        val item = (tab(main, R.id.navigation_personal_notifications).adapter as GroupAdapter<*>).getItem(0) as NotificationItem
        assertEquals("Price drop", item.notification.title)
    }

    @Test
    fun chatWithAnotherUser() {
        signIn()
        val intent = Intent(app, MessagingActivity::class.java).putExtra("extra_user_id", 2)
        val chat = Robolectric.buildActivity(MessagingActivity::class.java, intent).setup().get()
        // At least two messages mark the conversation as loaded before the toolbar title is
        // checked.
        waitUntil { chat.chatAdapter.messages.orEmpty().size >= 2 }
        assertEquals("Sara Tesfaye", chat.findViewById<Toolbar>(R.id.toolbar).title)

        chat.findViewById<EditText>(R.id.chatMessage).setText("Deal, see you at five")
        chat.findViewById<View>(R.id.sendMessageFAB).performClick()
        // the server's "messages created" event brings it into the conversation
        waitUntil { chat.chatAdapter.messages!!.any { it.message == "Deal, see you at five" && it.senderId == 1 } }
        // The sending progress view is hidden again once the send has finished.
        waitUntil { chat.findViewById<View>(R.id.sendingProgress).visibility == View.GONE }
    }

    @Test
    fun anotherConversationShowsOnlyItsMessagesAndAClosedChatStopsListening() {
        signIn()
        // Counted before the chat opens, so the last assertion shows that the screen removed every
        // listener it added.
        val listening = AuthApi._socket!!.listeners("messages created").size
        val controller = Robolectric.buildActivity(MessagingActivity::class.java, Intent(app, MessagingActivity::class.java).putExtra("extra_user_id", 2)).setup()
        val chat = controller.get()
        waitUntil { chat.chatAdapter.messages.orEmpty().size >= 2 }
        // the same screen loads the conversation with another user
        chat.intent = Intent(app, MessagingActivity::class.java).putExtra("extra_user_id", 3)
        // handleIntent is called directly on the same activity, so the view model is reused rather
        // than rebuilt.
        chat.handleIntent(chat.intent)
        waitUntil { chat.viewModel.otherUserId == 3 }
        // Every message held belongs to the conversation with user 3, with none left over from
        // user 2.
        assertTrue(chat.viewModel.messages.value!!.all { it.senderId == 3 || it.recipientId == 3 })
        controller.pause().stop().destroy()
        assertEquals(listening, AuthApi._socket!!.listeners("messages created").size)
    }
}
