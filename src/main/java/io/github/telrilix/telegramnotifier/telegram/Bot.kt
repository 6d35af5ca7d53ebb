/*
 * Wraps a polling Telegram bot that links a chat through a one-time code. A matching /setup
 * command stores the token and chat id, marks the plugin configured and starts its features.
 */
package io.github.telrilix.telegramnotifier.telegram

import com.lanvano.bot.model.toChatId
import io.github.telrilix.telegramnotifier.Config
import io.github.telrilix.telegramnotifier.pluginInstance

class Bot @Throws(IllegalArgumentException::class) constructor(token: String) {
    private val config: Config = pluginInstance.getPluginConfig()
    val tg = com.lanvano.bot.Bot.createPolling(token)

    init {
        tg.start()
        // "/setup <code>" links this chat when the code matches the one-time password
        tg.onCommand("/setup") { (msg, _) ->
            val words = msg.text?.split(" ")
            val chatId = msg.chat.id
            // The code is the second space-separated word, so "/setup abc" compares "abc".
            if (words?.getOrNull(1) == pluginInstance.oneTimePasswordForSender.code) {
                config.getToken().set(pluginInstance.oneTimePasswordForSender.getToken())
                config.getChatId().set(chatId.toString())
                // The configured flag is set only after the token and chat id are stored, and
                // features start after that.
                config.isPluginConfigured().set(true)
                pluginInstance.initFeatures()
                tg.sendMessage(chatId.toChatId(), "Set up successfully")
                pluginInstance.oneTimePasswordForSender.sendMessage("Set up successfully")
            } else {
                tg.sendMessage(chatId.toChatId(), "Wrong code")
            }
        }
    }

    fun stop() {
        tg.stop()
    }
}
