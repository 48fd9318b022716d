package app.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltetra.fetanuser.FetanLoginView

/**
 * Signs in by a code sent to the phone number of extra "extra.phone.number" (from
 * com.raltetra.fetanuser.LoginActivity), on FetanLoginView's code step; closes once signed in.
 */
class VerificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = FetanLoginView(this, null)
        setContentView(view)
        view.setType(1)
        view.phoneNumber = intent.getStringExtra("extra.phone.number")
        view.setLoginCallBack { if (it == null) finish() }
        view.setStage(1)
    }
}
