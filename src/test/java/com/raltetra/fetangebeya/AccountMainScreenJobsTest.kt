package com.raltetra.fetangebeya

import android.os.Looper
import android.view.View
import app.auth.AuthApi
import app.auth.AuthManager
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Signing out from the drawer (job 37). */
@RunWith(RobolectricTestRunner::class)
class AccountMainScreenJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    @Test
    fun signOutFromTheDrawer() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user != null && AuthApi._socket?.connected() == true }
        val signedOut = serverLog().split("DELETE /authentication 200").size
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the header is filled a second after start
        main.findViewById<View>(R.id.login_out).performClick()

        assertNull(AuthManager.instance.user)
        assertNull(AuthApi._socket)
        waitUntil { serverLog().split("DELETE /authentication 200").size > signedOut }
    }
}
