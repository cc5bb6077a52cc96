/*
 * The start: the app in its host. It starts the server stand-in on 127.0.0.1 and points the app
 * at it; then, under Robolectric, the Application and the manifest's launcher activity, and it
 * follows each activity that the app itself starts, printing which screen shows and its texts.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.sz.host

import android.app.Activity
import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("server: " + StubServer.start())
        val app = RuntimeEnvironment.getApplication()
        var screen: Activity? = Host.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (screen != null) {
            println("screen: ${screen.javaClass.simpleName}\n  texts: ${Host.visibleTexts(screen.window.decorView).joinToString(" | ")}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            screen = Host.nextActivity(3000)
        }
    }
}
