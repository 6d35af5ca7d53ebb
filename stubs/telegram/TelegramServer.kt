// Stand-in for the Telegram Bot API server on 127.0.0.1.
package telegram

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

class TelegramServer(port: Int = 0) {
    val sent = LinkedBlockingQueue<JsonObject>()
    private val updates = LinkedBlockingQueue<JsonObject>()
    private var count = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val body = Json.parseToJsonElement(exchange.requestBody.reader().readText()).jsonObject
            // Every other path is answered as getUpdates, ignoring offset and timeout and
            // returning at most one queued update after waiting up to a second; the real Bot API
            // honors both.
            val result = if (exchange.requestURI.path.endsWith("/sendMessage")) {
                println(body)
                sent.put(body)
                message(body["chat_id"]!!.jsonPrimitive.long, body["text"]!!.jsonPrimitive.content)
            } else JsonArray(listOfNotNull(updates.poll(1, SECONDS)))
            val answer = buildJsonObject { put("ok", true); put("result", result) }.toString().toByteArray()
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(answer) }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    private fun message(chatId: Long, text: String) = buildJsonObject {
        put("message_id", ++count)
        put("chat", buildJsonObject { put("id", chatId) })
        put("text", text)
    }

    fun send(chatId: Long, text: String) = updates.put(buildJsonObject {
        put("update_id", ++count)
        put("message", message(chatId, text))
    })
}

fun main(args: Array<String>) {
    val server = TelegramServer(args[0].toInt())
    generateSequence(::readLine).forEach { server.send(it.substringBefore(" ").toLong(), it.substringAfter(" ")) }
}
