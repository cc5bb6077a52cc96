/*
 * Robolectric tests of the real-name verification form. They cover its checks on empty fields in
 * order, the server's refusal of a wrong code, and the send-code and submit path that ends on the
 * success screen. They also check that the success screen shows the name, ID card and phone that
 * were stored.
 */
package com.sz.game

import com.sz.game.ui.activity.VerifiedActivity
import com.sz.game.ui.activity.VerifiedSuccessActivity
import com.sz.host.Host
import com.sz.host.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VerifiedTest : RobolectricBase() {

    @Test
    fun reportsTheFirstEmptyFieldThenTheServersRefusal() {
        signIn("13800000041")
        val form = open<VerifiedActivity>("/home/activity_verified").mDatabind
        val fields = listOf(form.etName to "请输入真实姓名", form.etCard to "请输入身份证号码",
            form.etPhone to "请输入手机号码", form.etCode to "请输入验证码")
        // Submit is pressed before each field is filled, and the fields are filled in form order,
        // so each toast names the first field that is still empty. For example, the first pass,
        // with every field empty, expects the name prompt; the second, with only the name set,
        // expects the ID card prompt.
        for ((field, message) in fields) {
            click(form.tvSubmit)
            assertTrue(awaitToast(message))
            // Every field except the phone gets 0000, and the phone gets the signed-in number. The
            // final submit therefore passes the form's checks, and only the code is wrong, because
            // no code was ever sent to that phone.
            field.setText(if (field == form.etPhone) "13800000041" else "0000")
        }
        click(form.tvSubmit)
        assertTrue(awaitToast("验证码错误"))
    }

    @Test
    fun sendsTheCodeSubmitsAndOpensTheResult() {
        signIn("13800000042")
        val verified = open<VerifiedActivity>("/home/activity_verified")
        val form = verified.mDatabind
        form.etPhone.setText("13800000042")
        click(form.tvSendCode)
        assertTrue(awaitToast("发送成功"))
        assertFalse(form.tvSendCode.isEnabled)
        form.etName.setText("张三")
        form.etCard.setText("110101199003070011")
        // The code is read back from the stub server, which keeps the last code sent to each phone
        // instead of texting it.
        form.etCode.setText(StubServer.lastCode("13800000042"))
        click(form.tvSubmit)
        assertTrue(awaitToast("认证成功"))
        assertTrue(Host.nextActivity() is VerifiedSuccessActivity)
        assertTrue(verified.isFinishing)
        assertEquals("张三", StubServer.user("13800000042")!!.auth!!["name"])
    }

    @Test
    fun theResultShowsNameIdCardAndPhone() {
        signIn("13800000043")
        verify("13800000043")
        val result = open<VerifiedSuccessActivity>("/home/activity_verified_success").mDatabind
        // The success screen fills its fields after the page opens, so the test polls until the
        // name is not empty before it reads all three. If the name never fills, waitFor gives null
        // after 15 seconds and the equality check fails.
        Host.waitFor { result.tvName.text.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("张三", "110101199003070011", "13800000043"),
            listOf(result.tvName, result.tvCard, result.tvPhone).map { it.text.toString() })
    }
}
