/*
 * Long-polls the Telegram Bot API and runs text commands. start launches one loop on an IO scope;
 * the loop posts getUpdates and calls the action that onCommand registered for each message's
 * first word, passing the rest of the text or null. The loop and sendMessage both go through call,
 * which POSTs JSON to the base URL plus /bot<token>/<method> and returns the result field. stop
 * cancels the scope, which ends the loop.
 */
package com.lanvano.bot

import com.lanvano.bot.model.ChatId
import com.lanvano.bot.model.internal.GetUpdates
import com.lanvano.bot.model.internal.SendMessage
import com.lanvano.bot.types.Message
import com.lanvano.bot.types.Update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Long-polls getUpdates and runs the action of each command received.
 */
class Bot private constructor(private val token: String) {
    private val url = System.getProperty("telegram.api.url", "https://api.telegram.org")
    private val client = HttpClient.newHttpClient()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val commands = mutableMapOf<String, suspend (Pair<Message, String?>) -> Unit>()

    fun onCommand(command: String, action: suspend (Pair<Message, String?>) -> Unit) {
        commands[command] = action
    }

    fun start() {
        scope.launch {
            // Set to the last update_id plus one, so the next request confirms what was seen:
            // after updates 7 and 8 it is 9.
            var offset = 0L
            // Any failure, including one from an action, waits a second and polls again; after
            // cancellation delay rethrows, which ends the loop.
            while (true) try {
                for (update in json.decodeFromJsonElement<List<Update>>(call("getUpdates", json.encodeToString(GetUpdates(offset, 25))))) {
                    // Advanced before the action runs, so an update whose action throws is not
                    // fetched again.
                    offset = update.updateId + 1
                    val message = update.message ?: continue
                    // limit 2 keeps the argument whole: "/say a b" gives "/say" and "a b";
                    // messages without text are skipped.
                    val words = message.text?.split(" ", limit = 2) ?: continue
                    commands[words[0]]?.invoke(message to words.getOrNull(1))
                }
            } catch (e: Exception) {
                delay(1000)
            }
        }
    }

    fun stop() {
        scope.cancel()
    }

    suspend fun sendMessage(chatId: ChatId, text: String, disableNotification: Boolean? = null, disableWebPagePreview: Boolean? = null) {
        call("sendMessage", json.encodeToString(SendMessage(chatId, text, disableNotification, disableWebPagePreview)))
    }

    private suspend fun call(method: String, body: String): JsonElement {
        val request = HttpRequest.newBuilder(URI("$url/bot$token/$method"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build()
        val answer = json.parseToJsonElement(client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await().body()).jsonObject
        // When there is no result, error throws with the whole answer as its message, for example
        // when ok is false.
        return answer["result"] ?: error(answer)
    }

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        fun createPolling(token: String) = Bot(token)
    }
}
