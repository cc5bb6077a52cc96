/*
 * Checks the mine page for a signed-in user: the nickname and avatar from the profile, the
 * verified or unverified layout, and which screen each entry opens. mine() opens the main screen
 * and switches to the mine tab. It returns both, so a test can flip tabs. The verified state is
 * checked only after leaving and returning to the tab once verify has run.
 */
package com.sz.game

import android.view.View
import com.sz.game.ui.activity.AboutActivity
import com.sz.game.ui.activity.AgreementActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.game.ui.activity.MessageActivity
import com.sz.game.ui.activity.SettingActivity
import com.sz.game.ui.activity.VerifiedActivity
import com.sz.game.ui.activity.VerifiedSuccessActivity
import com.sz.game.ui.fragment.MineFragment
import com.sz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MineTest : RobolectricBase() {

    private fun mine(): Pair<MainActivity, MineFragment> {
        val main = open<MainActivity>("/home/main")
        click(main.mDatabind.tvMine)
        return main to fragment(main)
    }

    @Test
    fun showsTheAvatarNicknameAndVerifiedState() {
        signIn("13800000031")
        val (main, mine) = mine()
        // The nickname waits for the profile to load; the expected name ends in 0031, the last
        // four digits of this phone.
        Host.waitFor { mine.mDatabind.tvName.text.toString().takeIf { it == "用户0031" } }
        assertEquals("用户0031", mine.mDatabind.tvName.text.toString())
        assertNotNull(mine.mDatabind.imgAvatar.drawable)
        assertEquals(View.VISIBLE, mine.mDatabind.layoutUnauth.visibility)
        assertEquals(View.GONE, mine.mDatabind.tvAuth.visibility)

        verify("13800000031")
        // Leaving and returning to the tab is what lets the page show the verification done above.
        click(main.mDatabind.tvHome)
        click(main.mDatabind.tvMine)
        assertTrue(Host.waitFor { (mine.mDatabind.tvAuth.visibility == View.VISIBLE).takeIf { it } } != null)
        assertEquals(View.GONE, mine.mDatabind.layoutUnauth.visibility)
        click(mine.mDatabind.tvVerify)
        // Once the user is verified, the same verify entry opens VerifiedSuccessActivity instead
        // of VerifiedActivity.
        assertEquals(VerifiedSuccessActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    @Test
    fun entriesOpenTheirScreens() {
        signIn("13800000032")
        val (_, mine) = mine()
        val b = mine.mDatabind
        // This user is not verified, so both verify entries open VerifiedActivity.
        val entries = listOf(b.tvVerify to VerifiedActivity::class.java, b.tvAuthed to VerifiedActivity::class.java,
            b.tvAbout to AboutActivity::class.java, b.tvAgreement to AgreementActivity::class.java,
            b.tvMessage to MessageActivity::class.java, b.tvSetting to SettingActivity::class.java)
        for ((entry, screen) in entries) {
            click(entry)
            assertEquals(screen.name, Host.nextStarted()!!.component!!.className)
        }
        // The update entry opens no screen and only shows a toast.
        click(b.tvUpdate)
        assertTrue(awaitToast("暂无新版本"))
    }
}
