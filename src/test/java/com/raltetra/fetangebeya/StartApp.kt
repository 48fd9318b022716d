/*
 * Follows the chain of activities the app starts from its launcher intent, up to five of them, and
 * saves a PNG of each screen once it has either started the next activity or waited 15 seconds.
 */
package com.raltetra.fetangebeya

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Opens the app from its launcher activity, as a person would (tools/start.sh), follows each screen
 * it starts and writes a PNG of each under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as GebeyaApplication
        // Null if the package has no launcher activity, in which case the loop does nothing.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        while (intent != null && n < 5) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            val end = System.currentTimeMillis() + 15_000
            // The looper is idled every 100 ms so the screen's work can run and start the next
            // activity.
            while (next == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
                next = shadowOf(activity).nextStartedActivity
            }
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView.rootView
            // The bitmap takes the decor view's laid-out size. Each file is named with a counter
            // and the activity's simple class name, starting at 1.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, "${++n}-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.path}")
            intent = next
        }
    }
}
