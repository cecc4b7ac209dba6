package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the app's backend, a server that can't be had: a small HTTP server on this machine
 * that answers the app's Retrofit services from its data file (backend/data.json, or the JSON text
 * given), and keeps accounts: a login code per phone (written to its log), login with the last
 * code issued, user info and its changes, account deletion. Each answer is {"code": 0, "msg": "ok",
 * "data": ...}, a failure another code and its message. Point the app's "baseUrl" setting at [url].
 */
class BackendServer(json: String = defaultData(), port: Int = 0) {
    private val data = JsonParser().parse(json).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/shortcut/categories") { reply(it, data["categories"]) }
        server.createContext("/shortcut/entries") { reply(it, data["entries"]) }
        // Hot lists by type: 13 hot, 5 Toutiao, 2 Zhihu, 1 Baidu, 3 Weibo.
        server.createContext("/rank/list") { reply(it, data["ranks"]?.asJsonObject?.get(query(it)["type"])) }
        server.createContext("/user/") { answerAccount(it, it.requestURI.path.substringAfterLast("/"), query(it)) }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The accounts by phone, the last code issued per phone and the phone of each login token. */
    val accounts = mutableMapOf<String, JsonObject>()
    private val codes = mutableMapOf<String, String>()
    private val logins = mutableMapOf<String, String>()

    /** What the stand-in logged, such as the codes it sent (SMS is a device, so they go here). */
    val log = mutableListOf<String>()

    @Synchronized
    private fun answerAccount(exchange: HttpExchange, call: String, query: Map<String, String>) {
        val phone = query["phone"].orEmpty()
        val account = logins[query["token"]]?.let(accounts::get)
        when {
            call == "code" -> {
                codes[phone] = (100000..999999).random().toString()
                log += "code for $phone: ${codes[phone]}".also(::println)
                reply(exchange, null)
            }
            call == "login" && codes[phone] == null || call == "login" && codes[phone] != query["code"] -> reply(exchange, null, 1, "验证码错误")
            call == "login" -> {
                codes -= phone
                accounts.getOrPut(phone) {
                    JsonObject().apply {
                        addProperty("id", accounts.size + 1)
                        addProperty("phone", phone)
                        addProperty("nickname", "用户" + phone.takeLast(4))
                    }
                }
                val token = java.util.UUID.randomUUID().toString()
                logins[token] = phone
                reply(exchange, JsonObject().apply { addProperty("token", token) })
            }
            account == null -> reply(exchange, null, 401, "请先登录")
            call == "delete" -> {
                accounts.remove(account["phone"].asString)
                reply(exchange, null)
            }
            else -> {
                listOf("nickname", "gender", "birthday").forEach { field -> query[field]?.let { account.addProperty(field, it) } }
                reply(exchange, JsonObject().apply { add("userInfo", account) })
            }
        }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }

    private fun reply(exchange: HttpExchange, body: JsonElement?, code: Int = 0, message: String = "ok") {
        val answer = JsonObject()
        answer.addProperty("code", code)
        answer.addProperty("msg", message)
        answer.add("data", body)
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun defaultData(): String = BackendServer::class.java.getResource("/backend/data.json")!!.readText()
    }
}
