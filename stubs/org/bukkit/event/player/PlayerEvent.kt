// Stand-in for the Bukkit player events.
package org.bukkit.event.player

import org.bukkit.entity.Player

class PlayerJoinEvent(val player: Player)

class PlayerQuitEvent(val player: Player)
