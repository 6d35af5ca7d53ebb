/*
 * Handles player joins by sending a join notification and recording the player in the plugin's
 * shared player list.
 */
package io.github.telrilix.telegramnotifier.listeners

import io.github.telrilix.telegramnotifier.pluginInstance
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

class PlayerJoin : Listener {
    @EventHandler
    suspend fun onPlayerJoin(event: PlayerJoinEvent) {
        // Joins before setup are neither announced nor tracked.
        if (pluginInstance.getPluginConfig().isPluginConfigured().get()) {
            pluginInstance.notifications.join(event.player)
            pluginInstance.playerList.add(event.player)
        }
    }
}
