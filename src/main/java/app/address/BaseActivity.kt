/*
 * Makes each subclassed activity wait in onCreate until the application singleton reports
 * initialized. A loading dialog is shown while initialize() runs on the calling thread.
 */
package app.address

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import kotlinx.coroutines.runBlocking

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!GebeyaApplication.getInstance().initialized) {
            val progressDialog = MaterialDialog(this)
            progressDialog.customView(R.layout.loading_splash)
            progressDialog.show()
            // runBlocking holds the main thread until initialize returns, and only then is the
            // dialog dismissed.
            runBlocking { GebeyaApplication.getInstance().initialize() }
            progressDialog.dismiss()
        }
    }
}
