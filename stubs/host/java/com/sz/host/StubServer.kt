/*
 * Stand-in for the app's server: every call of AppApiService, small and in memory, on a free port
 * of 127.0.0.1 (the JDK's HTTP server carries the HTTP). It answers as BaseBean reads it:
 * {"code":100,"message":...,"data":...} on success, another code and a readable message on
 * failure. The shop's games, categories and products come from stub-shop.json beside it. The
 * text message is a stand-in too: a code sent is printed, and lastCode() reads it.
 */
package com.sz.host

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sz.common.network.BASE_URL_PROPERTY
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

object StubServer {
    const val OK = 100
    const val FAILED = 101
    const val NOT_LOGGED_IN = 401

    class User(val mobile: String) {
        var auth: Map<String, String>? = null
        val orders = ArrayList<MutableMap<String, Any?>>()
    }

    private val gson = Gson()
    private val shop: JsonObject by lazy {
        JsonParser.parseString(javaClass.getResource("/stub-shop.json")!!.readText()).asJsonObject
    }
    /**
     * Codes, accounts, tokens and orders are kept only in these maps, so they are lost when the
     * JVM ends. Because start() creates the server once, every test in one run shares them. A real
     * server keeps its accounts in its own storage across restarts.
     */
    private val loginCodes = ConcurrentHashMap<String, String>()
    private val authCodes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val orderNumbers = AtomicLong(System.currentTimeMillis())
    private var server: HttpServer? = null

    /** The address the app calls, "http://127.0.0.1:port/". */
    lateinit var baseUrl: String
        private set

    /**
     * Starts the server once and points the app at it; returns its address.
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}/"
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        return baseUrl
    }

    /** The last code texted to this phone, as the phone would show it. */
    fun lastCode(mobile: String): String? = authCodes[mobile] ?: loginCodes[mobile]

    fun user(mobile: String): User? = users[mobile]

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val query = form(exchange.requestURI.rawQuery)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val body: Map<String, String> = when {
            type.startsWith("application/json") && text.isNotBlank() ->
                JsonParser.parseString(text).asJsonObject.entrySet().associate { it.key to it.value.asString }
            else -> form(text)
        }
        val user = exchange.requestHeaders.getFirst("yyzttoken")?.let { tokens[it] }?.let { users[it] }
        val answer = try {
            route(path, query + body, user, exchange.requestHeaders.getFirst("yyzttoken"))
        } catch (e: Refused) {
            mapOf("code" to e.code, "message" to e.message, "data" to null)
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private class Refused(val code: Int, override val message: String) : Exception(message)

    private fun refuse(message: String, code: Int = FAILED): Nothing = throw Refused(code, message)

    /** The data of an answer that carries none: an empty object, never null. */
    private val NO_DATA = emptyMap<String, Any>()

    private fun ok(data: Any?) = mapOf("code" to OK, "message" to "成功", "data" to data)

    private fun route(path: String, p: Map<String, String>, user: User?, token: String?): Map<String, Any?>? {
        fun signedIn(): User = user ?: refuse("请先登录", NOT_LOGGED_IN)
        return when (path) {
            "sms/sendMessage" -> ok(sendCode(p["mobile"], loginCodes))
            "sms/authSend" -> signedIn().let { ok(sendCode(p["mobile"], authCodes)) }
            "login/toLogin" -> {
                val mobile = p["mobile"] ?: ""
                if (mobile.isEmpty() || loginCodes[mobile] == null || loginCodes[mobile] != p["smscode"]) refuse("验证码错误")
                loginCodes.remove(mobile)
                users.getOrPut(mobile) { User(mobile) }
                val newToken = UUID.randomUUID().toString()
                tokens[newToken] = mobile
                ok(mapOf("token" to newToken))
            }
            "login/logout" -> signedIn().let { tokens.remove(token); ok(NO_DATA) }
            "login/logoff" -> signedIn().let { u ->
                users.remove(u.mobile)
                tokens.values.removeIf { it == u.mobile }
                ok(NO_DATA)
            }
            "user/getUserInfo" -> signedIn().let { u ->
                ok(mapOf("nickName" to "用户" + u.mobile.takeLast(4), "headerImg" to baseUrl + "img/avatar.png",
                    "authentication" to if (u.auth != null) "1" else "0"))
            }
            "user/userAuth" -> signedIn().let { u ->
                val mobile = p["mobile"] ?: ""
                if (authCodes[mobile] == null || authCodes[mobile] != p["code"]) refuse("验证码错误")
                if (p["name"].isNullOrBlank() || p["idCard"].isNullOrBlank()) refuse("请填写姓名和身份证号码")
                authCodes.remove(mobile)
                u.auth = mapOf("name" to p["name"]!!, "idCard" to p["idCard"]!!, "mobile" to mobile)
                ok(NO_DATA)
            }
            "user/getGAuthentication" -> ok(signedIn().auth ?: refuse("尚未实名认证"))
            "homePage/getData" -> ok(mapOf(
                "bannerDataResp" to mapOf("list" to shop["banners"].asJsonArray.map { mapOf("bannerUrl" to baseUrl + it.asString) }),
                "hotGamesResp" to mapOf("list" to shop["games"].asJsonArray.map { g ->
                    g.asJsonObject.let { mapOf("id" to it["id"].asString, "name" to it["name"].asString, "picUrl" to baseUrl + it["picUrl"].asString) }
                })
            ))
            "homePage/getGamesTypeData" -> ok(shop["types"])
            "homePage/getHotProductData" -> ok(mapOf("list" to products()
                .filter { p["type"].isNullOrEmpty() || it["gameType"] == p["type"] }
                .map { it.filterKeys { k -> k in setOf("id", "productName", "productPic", "chargeAmount") } }))
            "product/getDetail" -> ok(products().firstOrNull { it["id"] == p["id"] } ?: refuse("商品不存在"))
            "order/crateOrder" -> signedIn().let { u ->
                val product = products().firstOrNull { it["id"] == p["productId"] } ?: refuse("商品不存在")
                if (p["amout"].isNullOrEmpty() || p["gameAccount"].isNullOrEmpty() || p["gamePwd"].isNullOrEmpty()) refuse("订单信息不完整")
                val order = mutableMapOf<String, Any?>(
                    "orderId" to orderNumbers.incrementAndGet().toString(),
                    "gameName" to p["gameName"], "gameType" to p["gameType"], "productId" to p["productId"],
                    "productName" to product["productName"], "productPic" to product["productPic"],
                    "amout" to p["amout"], "gameAccount" to p["gameAccount"], "gamePwd" to p["gamePwd"],
                    "payTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
                    // unpaid: no payment is made here
                    "status" to "0"
                )
                synchronized(u.orders) { u.orders.add(0, order) }
                ok(order)
            }
            "order/getList" -> signedIn().let { u ->
                val status = p["status"] ?: ""
                ok(synchronized(u.orders) { u.orders.filter { status.isEmpty() || it["status"] == status } })
            }
            else -> null
        }
    }

    private fun sendCode(mobile: String?, codes: MutableMap<String, String>): Any? {
        if (mobile == null || !Regex("1\\d{10}").matches(mobile)) refuse("手机号格式错误")
        val code = "%04d".format(Random.nextInt(10000))
        codes[mobile] = code
        println("[stub sms] $mobile: $code")
        return NO_DATA
    }

    private fun products(): List<Map<String, Any?>> = shop["products"].asJsonArray.map { e ->
        val o = e.asJsonObject
        mapOf(
            "id" to o["id"].asString, "gameType" to o["gameType"].asString, "gameName" to o["gameName"].asString,
            "productName" to o["productName"].asString, "productPic" to baseUrl + o["productPic"].asString,
            "chargeAmount" to o["chargeAmount"].asString, "chargeType" to o["chargeType"].asJsonArray.map { it.asString }
        )
    }

    private fun form(text: String?): Map<String, String> =
        if (text.isNullOrEmpty()) emptyMap() else text.split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
}
