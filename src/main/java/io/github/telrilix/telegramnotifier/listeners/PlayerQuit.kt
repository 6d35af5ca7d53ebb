/*
 * Handles player quits the same way as joins: it announces the departure, then drops the player
 * from the shared player list.
 */
package io.github.telrilix.telegramnotifier.listeners

import io.github.telrilix.telegramnotifier.pluginInstance
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerQuitEvent

class PlayerQuit : Listener {
    @EventHandler
    suspend fun onPlayerQuit(event: PlayerQuitEvent) {
        // Quits are ignored until setup has completed.
        if (pluginInstance.getPluginConfig().isPluginConfigured().get()) {
            pluginInstance.notifications.quit(event.player)
            pluginInstance.playerList.remove(event.player)
        }
    }
}
