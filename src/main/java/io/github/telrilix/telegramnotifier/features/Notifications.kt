/*
 * Posts player join and quit announcements to a configured Telegram chat. join and quit check
 * their config toggles on the calling thread, then launch a plugin coroutine that calls
 * sendMessage, which adds the optional prefix and sends silently when configured.
 */
package io.github.telrilix.telegramnotifier.features

import com.lanvano.bot.model.toChatId
import com.github.shynixn.mccoroutine.bukkit.launch
import io.github.telrilix.telegramnotifier.Config
import io.github.telrilix.telegramnotifier.pluginInstance
import org.bukkit.entity.Player

class Notifications {
    private suspend fun sendMessage(originalMessage: String) {
        var text = originalMessage
        if (config.isNotificationsPrefixEnabled().get()) {
            text = config.getNotificationsPrefixText().get() + text
        }

        try {
            // Does nothing while no bot has been created yet.
            val bot = pluginInstance.bot?.tg ?: return
            val chat = config.getChatId().get().toChatId()
            val isSilent = config.isNotificationsSilentModeEnabled().get()

            bot.sendMessage(
                chat,
                text = text,
                disableNotification = isSilent,
                disableWebPagePreview = true
            )

        } catch (e: Throwable) {
            // Any failure is only logged, so nothing propagates out of the launched coroutine.
            pluginInstance.logger.warning(e.message)
        }
    }

    fun join(player: Player) {
        if (config.isNotificationsPlayerJoinEnabled().get()) {
            pluginInstance.launch {
                sendMessage("${player.name} has join the game")
            }
        }
    }

    fun quit(player: Player) {
        if (config.isNotificationsPlayerQuitEnabled().get()) {
            pluginInstance.launch {
                sendMessage("${player.name} has left the game")
            }
        }
    }

    /**
     * Fetched once when the object is built; if getPluginConfig later returns a different object,
     * this instance keeps using the old one.
     */
    private val config: Config = pluginInstance.getPluginConfig()
}
