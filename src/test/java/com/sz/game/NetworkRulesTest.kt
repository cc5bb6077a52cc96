/*
 * Checks the network layer's rules on their own. They cover how WrapperConverterFactory unwraps a
 * response with an outer ret and an inner code, how failures become short messages, how the
 * request extension and paresResult route a result to success or error, and how a refused login
 * reaches LoginViewModel's state. convert() runs only the converter on a JSON string and returns
 * either the bean or the ApiException's code and message. InvalidLogins counts LoginInvalidEvent
 * posts, so the expired-login case can be observed.
 */
package com.sz.game

import androidx.lifecycle.MutableLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.BaseBean
import com.sz.common.bean.UserAuthInfoBean
import com.sz.common.event.LoginInvalidEvent
import com.sz.common.ext.request
import com.sz.common.network.AppException
import com.sz.common.network.api.AppApiService
import com.sz.common.network.ExceptionHandle
import com.sz.common.network.httpkt.ApiException
import com.sz.common.network.httpkt.CommonResponse
import com.sz.common.network.httpkt.HttpCall
import com.sz.common.network.httpkt.WrapperConverterFactory
import com.sz.common.state.ResultState
import com.sz.common.state.paresException
import com.sz.common.state.paresResult
import com.sz.game.viewmodel.LoginViewModel
import com.sz.host.Host
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

class NetworkRulesTest : RobolectricBase() {

    class InvalidLogins {
        var count = 0

        @Subscribe
        fun on(event: LoginInvalidEvent) {
            count++
        }
    }

    private fun convert(json: String): Any? {
        // The converter is built for UserAuthInfoBean; a bare Retrofit with a local base url is
        // enough for the factory call.
        val converter = WrapperConverterFactory.create()
            .responseBodyConverter(UserAuthInfoBean::class.java, arrayOf(), Retrofit.Builder().baseUrl("http://127.0.0.1/").build())
        return try {
            converter.convert(json.toResponseBody())
        } catch (e: ApiException) {
            e.code to e.message
        }
    }

    @Test
    fun wrapperConverterUnwrapsTheTwoStatusLevels() {
        // Success needs ret 200 and an inner code of 0, and the bean is read from data.info.
        assertEquals(UserAuthInfoBean(name = "张三"), convert("""{"ret":"200","data":{"code":"0","info":{"name":"张三"}}}"""))
        // With ret 200 and no data, the result is an empty bean rather than an error.
        assertEquals(UserAuthInfoBean(), convert("""{"ret":"200"}"""))
        // A non-zero inner code raises with that code and the inner msg, here 3 and "data
        // refused".
        assertEquals(3 to "data refused", convert("""{"ret":"200","data":{"code":"3","msg":"data refused"}}"""))
        // A ret other than 200 raises with ret as the code and the outer msg.
        assertEquals(500 to "refused", convert("""{"ret":"500","msg":"refused"}"""))
        // Truncated JSON is reported as code -1.
        assertEquals(-1, (convert("""{"ret":""") as Pair<*, *>).first)
        val invalid = InvalidLogins()
        EventBus.getDefault().register(invalid)
        // ret 700 fails like the others but also posts exactly one LoginInvalidEvent.
        assertEquals(700 to "expired", convert("""{"ret":"700","msg":"expired"}"""))
        EventBus.getDefault().unregister(invalid)
        assertEquals(1, invalid.count)
        assertNotNull(HttpCall.getApiService())
    }

    @Test
    fun failuresMapToShortMessages() {
        val messages = ArrayList<String>()
        val response = object : CommonResponse<String>() {
            // Success is ignored, and only the message passed to onError(code, msg) is collected.
            override fun _OnSuccess(bean: String) {}
            override fun onError(code: Int, msg: String) {
                messages.add(msg)
            }
        }
        // An HTTP 500 with an empty body, built without any server.
        val http = HttpException(Response.error<String>(500, "".toResponseBody()))
        val failures = listOf(ConnectException(), http, SocketTimeoutException(), IOException(), IllegalStateException("boom"))
        failures.forEach { response.onError(it) }
        assertEquals(listOf("网络未连接", "服务器连接异常", "请求超时，请检查网络连接", "服务器连接失败", "boom"), messages)
        // ExceptionHandle gives the same first four messages, and an exception it does not map
        // keeps its own message, "boom".
        assertEquals(messages.take(4) + "boom", failures.map { ExceptionHandle.handleException(it).errorMsg })
        val refused = AppException(7, "refused")
        // An AppException comes back as the very same object, not wrapped.
        assertTrue(ExceptionHandle.handleException(refused) === refused)
    }

    @Test
    fun requestHandsOnTheDataTheRefusalOrTheFailure() {
        val model = BaseViewModel()
        val outcomes = ArrayList<Any>()
        // Code 100 counts as success and hands on the data; any other code, such as 5, goes to the
        // error callback with the code and message.
        model.request({ BaseBean(100, "ok", "data") }, { outcomes.add(it) }, { outcomes.add(it.errCode to it.errorMsg) })
        model.request({ BaseBean(5, "refused", "data") }, { outcomes.add(it) }, { outcomes.add(it.errCode to it.errorMsg) })
        // A service aimed at port 1 of the loopback address; the outcome expected below is the
        // not-connected error, code -100.
        val deadServer = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
            .build().create(AppApiService::class.java)
        model.request({ deadServer.getHomeData() }, { outcomes.add(it) }, { outcomes.add(it.errCode to it.errorMsg) })
        // The three requests finish asynchronously and in no fixed order, so the test waits for
        // all three and compares them as a set.
        Host.waitFor { outcomes.takeIf { it.size == 3 } }
        assertEquals(setOf("data", 5 to "refused", -100 to "网络未连接"), outcomes.toSet())
    }

    @Test
    fun aRefusedCallReachesTheViewModelWithTheServersMessage() {
        val model = LoginViewModel()
        // No code was ever sent to this number, and the expected state is the server's refusal.
        model.login("13800000061", "0000", false)
        val state = Host.waitFor { model.loginDataState.value }!!
        assertEquals(false to "验证码错误", state.isSuccess to state.errorMsg)
    }

    @Test
    fun resultStateMapsAnswersAndFailures() {
        val live = MutableLiveData<ResultState<String>>()
        // paresResult follows the same rule: code 100 gives Success with the data, and other codes
        // give an Error with the code and message.
        live.paresResult(BaseBean(100, "ok", "data"))
        assertEquals(ResultState.Success("data"), live.value)
        live.paresResult(BaseBean(9, "no", "data"))
        val error = (live.value as ResultState.Error).error
        assertEquals(9 to "no", error.errCode to error.errorMsg)
        // A thrown exception becomes an Error carrying the mapped message.
        live.paresException(SocketTimeoutException())
        assertEquals("请求超时，请检查网络连接", (live.value as ResultState.Error).error.errorMsg)
    }
}
