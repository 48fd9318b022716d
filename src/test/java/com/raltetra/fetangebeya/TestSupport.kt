package com.raltetra.fetangebeya

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** What the job tests share: waiting on the app's background work, and the server stand-in's log. */
object TestSupport {
    /** The seeded user with a password, two stores and an address. */
    const val PHONE = "+251911000001"
    const val PASSWORD = "secret123"

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    @JvmStatic
    @JvmOverloads
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** Waits until the app has loaded the places down this path of names, as the place picker will show them. */
    @JvmStatic
    fun waitForPlaces(vararg path: String) = waitUntil {
        var level = (RuntimeEnvironment.getApplication() as GebeyaApplication).places.value
        path.all { name -> level.orEmpty().firstOrNull { it.name == name }?.also { level = it.children } != null }
    }

    /** What the server stand-in has logged so far (tools/test.sh writes it to target/server.log). */
    @JvmStatic
    fun serverLog(): String = File("target/server.log").readText()
}
