/*
 * Each test first runs app.initialize(), then drives the screens by setting view text and
 * clicking, and waits for the server's replies with waitUntil. Sign-in state is read from
 * AuthManager.instance, which all tests share. One-time codes are read back from the text
 * serverLog() returns. Tests that change an account first make a new one with signInNewUser, so
 * the fixed PHONE/PASSWORD account keeps the details the other tests check.
 */
package com.raltetra.fetangebeya

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthApi
import app.auth.AuthManager
import app.network.ApiClient
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputLayout
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.serverLog
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetanuser.ProfileEditActivity
import com.raltetra.fetanuser.ProfileViewActivity
import com.raltetra.fetanuser.model.create.NewUser
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in (phone code, password, Facebook), signing up and the profile. The sign-in screen is
 * LoginFragment as com.raltetra.fetangebeya.LoginActivity hosts it, the profile the drawer's
 * profileViewActivity destination; and signing out from the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    init {
        Robolectric.setupContentProvider(PicassoProvider::class.java) // as Android does at the app's start
    }

    /**
     * setup() takes the activity through create, start and resume, so the login fragment's views
     * exist before the test looks them up.
     */
    private fun signInScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Signed in, the screen closes. */
    private fun signedIn(a: Activity) = a.isFinishing

    /**
     * \Q and \E quote the phone so that its plus sign is matched literally. The result lists every
     * code for that phone in log order: a line "OTP for <phone>: 042137" yields "042137".
     */
    private fun codes(phone: String) = Regex("OTP for \\Q$phone\\E: (\\d+)").findAll(serverLog()).map { it.groupValues[1] }.toList()

    /** Asks for a code for this number on the sign-in screen and returns the code the server sent. */
    private fun requestCode(a: Activity, phone: String): String {
        // The codes already in the log are counted first, so a code left there by an earlier test
        // is not taken for the new one.
        val before = codes(phone).size
        // The field holds the number without the country code: +251 is stripped before typing.
        a.findViewById<EditText>(R.id.editText_loadCarrierNumber).setText(phone.removePrefix("+251"))
        a.findViewById<View>(R.id.login).performClick()
        // the code has come, and the screen has the server's hash for it (its spinner is gone)
        waitUntil { codes(phone).size > before && a.findViewById<View>(R.id.progressBar3).visibility != View.VISIBLE }
        // The newest matching code is last in the list.
        return codes(phone).last()
    }

    private fun enterCode(a: Activity, code: String) {
        a.findViewById<EditText>(R.id.verification_number).setText(code)
        a.findViewById<View>(R.id.verify_btn).performClick()
    }

    /** A new account with a password, signed in: for the jobs that change what a user has. */
    private fun signInNewUser(): NewUser {
        // n has at most six digits, and %07d pads it to seven, so every phone has the same length.
        // For example, n = 4321 fills in 0004321. The password and email use the same n, so all
        // three stay matched.
        val n = System.nanoTime() % 1000000
        val user = NewUser(password = "pass$n", email = "u$n@example.com", fullName = "Test User", phone = "+25193%07d".format(n))
        // The account is made through the API directly, skipping the sign-up screen, and then
        // signed in by email and password.
        runBlocking { ApiClient.api.signUp(user) }
        AuthManager.instance.login(user.email!!, user.password!!, null)
        waitUntil { AuthManager.instance.user != null }
        return user
    }

    private fun profileScreen(): ProfileViewActivity = Robolectric.buildActivity(ProfileViewActivity::class.java).setup().get()

    @Test
    fun signInWithPhoneAndCode() {
        app.initialize()
        val screen = signInScreen()
        val code = requestCode(screen, "+251911000002")
        // The wrong code is always a different six-digit code: adding 1 modulo 1000000 turns
        // 999999 into 0, which pads to 000000.
        enterCode(screen, ((code.toInt() + 1) % 1000000).toString().padStart(6, '0'))
        waitUntil { screen.findViewById<TextView>(R.id.info_tv).text.toString() == "Invalid code" }
        assertNull(AuthManager.instance.user)

        enterCode(screen, code)
        waitUntil { signedIn(screen) }
        // The signed-in account is the one the server holds for this number, with id 2.
        assertEquals(2, AuthManager.instance.user!!.id)
    }

    /** A code entered after asking for one failed (no connection) shows an error, and a new code can be asked for. */
    @Test
    fun aCodeEnteredAfterTheCodeRequestFailedShowsAnError() {
        app.initialize()
        val screen = signInScreen()
        val server = ApiClient.baseUrl
        ApiClient.api // made for the server before it is out of reach
        ApiClient.baseUrl = "http://127.0.0.1:1"
        try {
            screen.findViewById<EditText>(R.id.editText_loadCarrierNumber).setText("911000002")
            screen.findViewById<View>(R.id.login).performClick()
            waitUntil { screen.findViewById<View>(R.id.progressBar3).visibility != View.VISIBLE }
        } finally {
            // Restored in finally so that later tests reach the server again even if the wait
            // above fails.
            ApiClient.baseUrl = server
        }
        // No code was sent, so the screen has no hash to check this code against. It should report
        // the failed send instead of trying to verify.
        enterCode(screen, "123456")
        waitUntil { screen.findViewById<View>(R.id.progressBar3).visibility != View.VISIBLE }
        assertEquals("No code was sent, send again", screen.findViewById<TextView>(R.id.info_tv).text.toString())
        assertTrue(screen.findViewById<View>(R.id.send_again).isEnabled)
    }

    /** What the forms turn down never reaches the server. */
    @Test
    fun theFormsRejectAShortPhoneAndAnUnknownKindOfUsername() {
        app.initialize()
        val screen = signInScreen()
        // Only log text added after this point is compared at the end.
        val log = serverLog().length
        // Five digits is too short, so the form should reject it before any request is made.
        screen.findViewById<EditText>(R.id.editText_loadCarrierNumber).setText("91100")
        screen.findViewById<View>(R.id.login).performClick()
        assertEquals("Invalid phone number", screen.findViewById<EditText>(R.id.editText_loadCarrierNumber).error)
        screen.findViewById<View>(R.id.toggleEmail).performClick()
        // Without an @, this username is rejected as an email.
        screen.findViewById<EditText>(R.id.username).setText("abebe.example.com")
        screen.findViewById<EditText>(R.id.password).setText(PASSWORD)
        screen.findViewById<View>(R.id.emailLogin).performClick()
        assertEquals("Invalid Email", screen.findViewById<TextInputLayout>(R.id.username_container).error)
        // The pause gives any request time to reach the log. GET lines are removed because screens
        // load data on their own, so anything left over means a form sent a request it should not
        // have.
        Thread.sleep(500)
        assertEquals("", serverLog().substring(log).replace(Regex("GET [^\n]*\n"), ""))
    }

    @Test
    fun signInWithEmailAndPassword() {
        app.initialize()
        val screen = signInScreen()
        screen.findViewById<View>(R.id.toggleEmail).performClick()
        screen.findViewById<EditText>(R.id.username).setText("abebe@example.com")
        screen.findViewById<EditText>(R.id.password).setText("wrong-password")
        screen.findViewById<View>(R.id.emailLogin).performClick()
        // A wrong password shows the error and leaves no user signed in.
        waitUntil { screen.findViewById<TextView>(R.id.error_info).text.toString() == "Invalid login" }
        assertNull(AuthManager.instance.user)

        screen.findViewById<EditText>(R.id.password).setText(PASSWORD)
        screen.findViewById<View>(R.id.emailLogin).performClick()
        waitUntil { signedIn(screen) }
        assertEquals(PHONE, AuthManager.instance.user!!.phone)
    }

    @Test
    fun signInWithFacebook() {
        app.initialize()
        val screen = signInScreen()
        screen.findViewById<View>(R.id.facebook_login_button).performClick()
        waitUntil { signedIn(screen) }
        // No password or code is involved; the account that comes back must carry a Facebook id.
        assertTrue(AuthManager.instance.user!!.facebookId!!.startsWith("fb"))
    }

    @Test
    fun anUnknownPhoneSignsUpWithItsVerifiedNumber() {
        app.initialize()
        val screen = signInScreen()
        // Seven digits from the clock give a number the server is very unlikely to know, so
        // verifying the code leads to sign-up instead of sign-in.
        val phone = "+25191%07d".format(System.nanoTime() % 10000000)
        enterCode(screen, requestCode(screen, phone))
        // Verifying an unknown number starts the sign-up form instead of finishing the sign-in
        // screen.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // the form takes the places loaded when it opens; its picker picks the first row of three levels
        waitUntil { app.places.value?.firstOrNull()?.children?.firstOrNull()?.children.orEmpty().isNotEmpty() }
        // The form is built from the intent the sign-in screen started, which carries the verified
        // number.
        val signup = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        signup.findViewById<EditText>(R.id.fullName).setText("Hana Girma")
        // The last seven digits of the phone keep the email unique between runs.
        signup.findViewById<EditText>(R.id.email).setText("hana${phone.takeLast(7)}@example.com")
        signup.findViewById<EditText>(R.id.password).setText("hana1234")
        signup.findViewById<EditText>(R.id.password2).setText("hana1234")
        signup.findViewById<View>(R.id.pickCity).performClick()
        val selector = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as PlaceSelector
        for (level in 0..2) {
            val places = selector.findViewById<RecyclerView>(R.id.placesRecyclerView)
            // Measuring and laying out the list by hand makes it create its rows, so that row 0
            // has a view holder to click. Each click moves the picker down one level, three levels
            // in all.
            places.measure(0, 0); places.layout(0, 0, 1000, 2000)
            places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        signup.findViewById<View>(R.id.register).performClick()
        waitUntil { signup.isFinishing }

        val user = AuthManager.instance.user!!
        assertEquals(phone, user.phone)
        // The account counts as verified because its phone came through a code.
        assertTrue(user.isVerified)
        // Saving the address runs after sign-up completes, so the server is polled until an
        // address with the picked city's id appears.
        waitUntil { runBlocking { ApiClient.api.getAddresses(user.id) }.any { it.cityId == selector.city!!.id } }
    }

    @Test
    fun viewMyProfile() {
        app.initialize()
        // The fixed account signs in with its phone as the username.
        AuthManager.instance.login(PHONE, PASSWORD, null)
        waitUntil { AuthManager.instance.user != null }
        val profile = profileScreen()
        assertEquals("Abebe Kebede", profile.findViewById<TextView>(R.id.full_name_tv).text.toString())
        assertEquals(PHONE, profile.findViewById<TextView>(R.id.phone_tv).text.toString())
        assertEquals("abebe@example.com", profile.findViewById<TextView>(R.id.email_tv).text.toString())
    }

    @Test
    fun editMyProfile() {
        app.initialize()
        // A new account, so the profile the other tests read is left unchanged.
        signInNewUser()
        val profile = profileScreen()
        profile.findViewById<View>(R.id.edit_profile).performClick()
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.first_name_et).setText("Tigist Bekele")
        edit.findViewById<EditText>(R.id.sos_phone).setText("0911223344")
        edit.findViewById<View>(R.id.save_profile_btn).performClick()

        // The local user updates first, and then the stored value is read back from the server to
        // confirm it.
        waitUntil { AuthManager.instance.user!!.fullName == "Tigist Bekele" }
        assertEquals("Tigist Bekele", runBlocking { ApiClient.api.getUser(AuthManager.instance.user!!.id) }.fullName)
    }

    @Test
    fun changeMyPassword() {
        app.initialize()
        val user = signInNewUser()
        val profile = profileScreen()
        profile.findViewById<View>(R.id.changePassword).performClick()
        val sheet = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        sheet.findViewById<EditText>(R.id.password).setText("newpass99")
        sheet.findViewById<EditText>(R.id.password2).setText("newpass99")
        sheet.findViewById<View>(R.id.changePasswordDialog).performClick()
        // The sheet closes only when the change succeeds.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }

        AuthManager.instance.logout()
        // Signing in with the new password proves the change; if it had failed, no user would
        // appear and the wait would not end.
        AuthManager.instance.login(user.email!!, "newpass99", null)
        waitUntil { AuthManager.instance.user != null }
    }

    @Test
    fun signOutFromTheDrawer() {
        app.initialize()
        AuthManager.instance.login(PHONE, PASSWORD, null)
        // The test also waits for the socket to connect, because signing out must clear it, which
        // is checked below.
        waitUntil { AuthManager.instance.user != null && AuthApi._socket?.connected() == true }
        // Splitting on the marker gives one more piece than there are occurrences, so a larger
        // count later means a new sign-out reached the server.
        val signedOut = serverLog().split("DELETE /authentication 200").size
        val main = Robolectric.buildActivity(FetanGebeya::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the header is filled a second after start
        main.findViewById<View>(R.id.login_out).performClick()

        // The user and the socket are cleared by the click itself. The server's DELETE arrives
        // later, which is why only that part is waited for.
        assertNull(AuthManager.instance.user)
        assertNull(AuthApi._socket)
        waitUntil { serverLog().split("DELETE /authentication 200").size > signedOut }
    }
}
