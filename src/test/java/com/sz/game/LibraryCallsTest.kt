/*
 * Exercises shared helpers from the common module directly: the title bar, image loading, the
 * login cache, EventBus posting, the network check and the double-click guard. The first two tests
 * open AboutActivity to get an activity context, and the rest need only the application. The
 * EventBus test registers its own Receiver and clears sticky events afterwards, so later tests
 * start clean.
 */
package com.sz.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.sz.common.network.NetworkUtil
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.DoubleClickHelper
import com.sz.common.utils.EventBusUtil
import com.sz.common.utils.ImageUtil
import com.sz.common.views.TitleBar
import com.sz.game.ui.activity.AboutActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LibraryCallsTest : RobolectricBase() {

    /**
     * Collects the event_bus_code of every Bundle posted on the default bus; sticky = true lets a
     * receiver registered later still get the last sticky Bundle.
     */
    class Receiver {
        val codes = ArrayList<Int>()

        @Subscribe(sticky = true)
        fun on(bundle: Bundle) {
            codes.add(bundle.getInt("event_bus_code"))
        }
    }

    @Test
    fun titleBarShowsItsActionsAndItsBackFinishesTheScreen() {
        val about = open<AboutActivity>("/home/activity_about")
        val bar = TitleBar(about)
        bar.setTitle("标题")
        assertEquals("标题", bar.getTitleTextView()!!.text.toString())
        // The right-hand action starts hidden and is expected to appear once it has text.
        assertEquals(View.GONE, bar.getRightTextView()!!.visibility)
        var clicks = 0
        bar.setRightOnClickListener(object : TitleBar.rightOnClickListener {
            override fun rightOnClick() {
                clicks++
            }
        })
        bar.setRightActionText("保存")
        bar.getRightTextView()!!.performClick()
        // Setting the action text made it visible, and one performClick reached the listener
        // exactly once.
        assertEquals(View.VISIBLE to 1, bar.getRightTextView()!!.visibility to clicks)
        // The left image acts as back and finishes the hosting activity.
        bar.getLeftImageView()!!.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun imageUtilShowsThePlaceholderForAnEmptyUrl() {
        val about = open<AboutActivity>("/home/activity_about")
        val image = ImageView(about)
        // An empty url still leaves a drawable on the view, taken from the placeholder resource
        // passed in.
        ImageUtil.display(about, "", image, R.mipmap.icon_avatar)
        assertNotNull(image.drawable)
    }

    @Test
    fun cacheUtilKeepsTheTokenAndTheLoginFlagInStep() {
        CacheUtil.token = "abc"
        CacheUtil.userNickname = "nick"
        // The nickname is set here so that clearLoginInfo below can be seen to keep it.
        assertTrue(CacheUtil.isLogin())
        CacheUtil.token = null
        // A null token reads back as the empty string and counts as logged out.
        assertEquals("" to false, CacheUtil.token to CacheUtil.isLogin())
        CacheUtil.token = "abc"
        CacheUtil.clearLoginInfo()
        // clearLoginInfo empties the token but keeps the nickname, and clearData below also clears
        // the nickname.
        assertEquals(Triple("", false, "nick"), Triple(CacheUtil.token, CacheUtil.isLogin(), CacheUtil.userNickname))
        CacheUtil.clearData()
        assertEquals("", CacheUtil.userNickname)
    }

    @Test
    fun eventBusUtilPostsTheCodeInTheBundle() {
        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        // The bundle carries a key of its own, to show that posting adds the code beside it and
        // does not replace the contents.
        val bundle = Bundle().apply { putInt("index", 2) }
        EventBusUtil.postEvent(1000, bundle)
        EventBusUtil.postEvent(1001)
        EventBusUtil.postSticklyEvent(1002)
        EventBus.getDefault().unregister(receiver)
        val late = Receiver()
        EventBus.getDefault().register(late)
        // A receiver registered late gets only the sticky post, 1002; 1000 and 1001 were plain
        // posts.
        EventBus.getDefault().unregister(late)
        // Sticky events stay on the default bus, so they are cleared to keep 1002 from reaching
        // later tests.
        EventBus.getDefault().removeAllStickyEvents()
        assertEquals(listOf(1000, 1001, 1002), receiver.codes)
        assertEquals(listOf(1002), late.codes)
        // postEvent wrote the code into the caller's own bundle: 1000 next to the existing index
        // of 2.
        assertEquals(1000 to 2, bundle.getInt("event_bus_code") to bundle.getInt("index"))
    }

    @Test
    fun networkUtilFollowsTheActiveNetwork() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(NetworkUtil.isNetworkAvailable(app))
        val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network info, the check reports no network.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(NetworkUtil.isNetworkAvailable(app))
    }

    @Test
    fun doubleClickHelperSeesASecondClickWithinTheTime() {
        // Advancing three seconds first moves the clock past any earlier click, so the first call
        // below is not counted as a second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(DoubleClickHelper.isOnDoubleClick())
        assertTrue(DoubleClickHelper.isOnDoubleClick())
        // After two more seconds, the next call counts as a fresh first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(DoubleClickHelper.isOnDoubleClick())
    }
}
