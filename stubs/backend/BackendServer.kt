package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the app's backend, a server that can't be had: a small HTTP server on this machine
 * that answers the app's Retrofit services from its data file (backend/data.json, or the JSON text
 * given). Each answer is {"code": 0, "msg": "ok", "data": ...}. Point the app's "baseUrl" setting
 * at [url].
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
        server.start()
    }

    fun stop() = server.stop(0)

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }

    private fun reply(exchange: HttpExchange, body: JsonElement?) {
        val answer = JsonObject()
        answer.addProperty("code", 0)
        answer.addProperty("msg", "ok")
        answer.add("data", body)
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun defaultData(): String = BackendServer::class.java.getResource("/backend/data.json")!!.readText()
    }
}
