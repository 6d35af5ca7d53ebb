// Stand-in for the Bukkit player: one per name.
package org.bukkit.entity

data class Player(val name: String)
