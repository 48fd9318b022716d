/*
 * Shows the splash layout, then either waits one second or runs initialization off the main
 * thread, and afterwards opens FetanGebeya.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // With no dispatcher given, this coroutine runs on Dispatchers.Default and is not tied to
        // this activity's lifecycle.
        GlobalScope.launch {

            // wait briefly if already initialized, otherwise run the initialization
            if (GebeyaApplication.getInstance().initialized) {
                delay(1000)
            } else {
                GebeyaApplication.getInstance().initialize()
            }

            // startActivity is called back on the main thread.
            withContext(Dispatchers.Main) {
                // open the main screen

                val intent = Intent(this@SplashActivity, FetanGebeya::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onBackPressed() {
        // disable back button
    }

    /**
     * Opening FetanGebeya pauses this activity, so it finishes and drops out of the back stack.
     */
    override fun onPause() {
        super.onPause()

        // app moved to background, finish this
        finish()
    }
}
