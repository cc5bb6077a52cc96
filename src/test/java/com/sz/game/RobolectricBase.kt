package com.sz.game

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.ConverterParamUtils
import com.sz.host.Host
import com.sz.host.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The app under Robolectric against the server stand-in; each test leaves the app and the
 * router as a fresh start finds them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RobolectricBase {

    @Before
    fun startServer() {
        StubServer.start()
    }

    @After
    fun leaveApp() {
        Host.finishAll()
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /** Opens a route as the app does, and the screen it starts. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(path: String, vararg extras: Pair<String, String>): T {
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { postcard.withString(it.first, it.second) }
        postcard.navigation()
        return Host.nextActivity() as T
    }

    /** A logged-in user, signed in through the app's own requests. */
    fun signIn(mobile: String = "13800000001"): String = runBlocking {
        appRequestCoroutine.sendCode(ConverterParamUtils.postRequest(mapOf("mobile" to mobile)))
        val body = mapOf("mobile" to mobile, "smscode" to StubServer.lastCode(mobile)!!)
        val token = appRequestCoroutine.login(ConverterParamUtils.postRequest(body)).data.token!!
        CacheUtil.token = token
        token
    }

    /** The user's real-name verification, through the app's own requests. */
    fun verify(mobile: String = "13800000001") = runBlocking {
        appRequestCoroutine.userAuthSendCode(ConverterParamUtils.postRequest(mapOf("mobile" to mobile)))
        val body = mapOf("code" to StubServer.lastCode(mobile)!!, "idCard" to "110101199003070011", "mobile" to mobile, "name" to "张三")
        appRequestCoroutine.userAuth(ConverterParamUtils.postRequest(body))
    }

    /** A page that the activity's pager made. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T =
        Host.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }!!

    /** Taps the row of the list at the position. */
    fun clickRow(list: RecyclerView, position: Int) {
        Host.waitFor { list.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()
        Host.waitFor(100) { null }
    }

    fun click(view: View) {
        view.performClick()
        Host.waitFor(100) { null }
    }

    /** The toast that the app shows, once it shows it. */
    fun awaitToast(text: String): Boolean = Host.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } } != null
}
