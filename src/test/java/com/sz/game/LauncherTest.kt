/*
 * Launches the app from its launcher intent and follows the splash screen to the screen after it,
 * which is LoginActivity or MainActivity depending on whether signIn ran first.
 */
package com.sz.game

import android.os.Looper
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.host.Host
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LauncherTest : RobolectricBase() {

    private fun startApp(): Any? {
        val app = RuntimeEnvironment.getApplication()
        val splash = Host.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Nothing may start within the first 300 ms; the splash moves on only after the main
        // looper is advanced by two seconds.
        assertNull(Host.nextStarted(300))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return Host.nextActivity()
    }

    @Test
    fun splashLeadsToLoginWhenLoggedOut() {
        assertTrue(startApp() is LoginActivity)
    }

    @Test
    fun splashLeadsToMainWhenLoggedIn() {
        signIn()
        assertTrue(startApp() is MainActivity)
    }
}
