/*
 * Robolectric tests that open four screens by route and check what they show or start. The
 * agreement and login links each open the web screen on a fixed address. The web screen's back
 * press steps through page history before it closes. A signed-in user's message list shows its
 * no-data text, and the about screen shows its title and version. Each web check reads the URL
 * that Robolectric's WebView shadow last loaded in the page inside the web screen's container.
 */
package com.sz.game

import com.sz.common.web.WebActivity
import com.sz.game.ui.activity.AboutActivity
import com.sz.game.ui.activity.AgreementActivity
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.MessageActivity
import com.sz.host.Host
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScreensTest : RobolectricBase() {

    /**
     * Launches the next activity that the app has started, through Host, and casts it to the web
     * screen. It fails if no activity starts within Host's default 15 seconds, or if the activity
     * is another screen.
     */
    private fun web(): WebActivity = Host.nextActivity() as WebActivity

    /** The page that AgentWeb put into the web screen's container. */
    private fun webView(web: WebActivity) = (web.mDatabind.layoutContainer.getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    @Test
    fun agreementAndPrivacyPagesOpenInTheWebScreen() {
        val agreement = open<AgreementActivity>("/home/activity_agreement")
        click(agreement.mDatabind.tvAgreement)
        // Host hands out started intents one at a time and in order, so after each click web()
        // reads the page of the screen that this click opened.
        assertEquals("http://www.agreements.example/serverAgreementGG.html", shadowOf(webView(web())).lastLoadedUrl)
        click(agreement.mDatabind.tvPrivacy)
        assertEquals("http://www.agreements.example/privacyAgreementGG.html", shadowOf(webView(web())).lastLoadedUrl)
        val login = open<LoginActivity>("/home/activity_login")
        click(login.mDatabind.tvPrivacyAgreement)
        assertEquals("http://www.sample-studio.example/privacyAgreementGG.html", shadowOf(webView(web())).lastLoadedUrl)
    }

    @Test
    fun webBackStepsThroughHistoryThenLeaves() {
        val web = open<WebActivity>("/common/web", "url" to "http://www.agreements.example/a.html")
        val view = webView(web)
        assertEquals("http://www.agreements.example/a.html", shadowOf(view).lastLoadedUrl)
        shadowOf(view).pushEntryToHistory("http://www.agreements.example/a.html")
        shadowOf(view).pushEntryToHistory("http://www.agreements.example/b.html")
        // With two entries pushed into the shadow's history, the back press is expected to return
        // to a.html and leave the screen open.
        web.onBackPressedDispatcher.onBackPressed()
        assertFalse(web.isFinishing)
        assertEquals("http://www.agreements.example/a.html", view.originalUrl)
        // Unlike the back press, the title bar's left image is expected to finish the screen even
        // though the page has history.
        web.mDatabind.titleBar.getLeftImageView()!!.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun messagesShowTheNoDataView() {
        signIn()
        val messages = open<MessageActivity>("/home/activity_message")
        // waitFor runs the main looper and polls for up to 15 seconds until the list's shown texts
        // include the no-data text. It gives null otherwise, and assertNotNull turns that into a
        // failure. The list may fill only after work done off the main thread, so a single check
        // could run too early.
        assertNotNull(Host.waitFor { Host.visibleTexts(messages.mDatabind.rv).takeIf { "暂无数据" in it } })
    }

    @Test
    fun aboutShowsTheApp() {
        val about = open<AboutActivity>("/home/activity_about")
        assertTrue(Host.visibleTexts(about.window.decorView).containsAll(listOf("关于我们", "游戏充值 1.0")))
        assertFalse(about.isFinishing)
    }
}
