package com.raltetra.fetangebeya

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.auth.AuthApi
import app.auth.AuthManager
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Chat with another user (job 30), against the server stand-in; push, inbox and notifications: ChatPushMainScreenJobsTest. */
@RunWith(RobolectricTestRunner::class)
class ChatPushJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    private fun signIn() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user != null && AuthApi._socket?.connected() == true }
    }

    @Test
    fun chatWithAnotherUser() {
        signIn()
        val intent = Intent(app, MessagingActivity::class.java).putExtra("extra_user_id", 2)
        val chat = Robolectric.buildActivity(MessagingActivity::class.java, intent).setup().get()
        waitUntil { chat.chatAdapter.messages.orEmpty().size >= 2 }
        assertEquals("Sara Tesfaye", chat.findViewById<Toolbar>(R.id.toolbar).title)

        chat.findViewById<EditText>(R.id.chatMessage).setText("Deal, see you at five")
        chat.findViewById<View>(R.id.sendMessageFAB).performClick()
        // the server's "messages created" event brings it into the conversation
        waitUntil { chat.chatAdapter.messages!!.any { it.message == "Deal, see you at five" && it.senderId == 1 } }
        waitUntil { chat.findViewById<View>(R.id.sendingProgress).visibility == View.GONE }
    }
}
