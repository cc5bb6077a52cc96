/*
 * The host's part that Android does and Robolectric leaves to the caller: it launches each
 * activity that the app starts, runs the main looper while the app waits on its own threads
 * (network, router), and reads what a screen shows.
 */
package com.sz.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object Host {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Creates, starts and shows the activity that the intent names, as Android would. */
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Runs the main looper until check gives a value, or null after timeoutMillis. */
    fun <T> waitFor(timeoutMillis: Long = 15000, check: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(10)
        }
    }

    /** The intent of the next activity that the app starts, or null when it starts none. */
    fun nextStarted(timeoutMillis: Long = 15000): Intent? =
        waitFor(timeoutMillis) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Launches the next activity that the app starts. */
    fun nextActivity(timeoutMillis: Long = 15000): Activity? = nextStarted(timeoutMillis)?.let { launch(it) }

    /** The texts of the shown text views, in layout order. */
    fun visibleTexts(root: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return texts
    }

    /** Destroys every launched activity, as leaving the app would. */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
