/*
 * Typed access to keys of config.yml. The constructor writes the bundled default file if none
 * exists. Each getter returns a new Value bound to one key: get reads the live config, and set
 * changes it and saves the whole file.
 */
package io.github.telrilix.telegramnotifier

import org.bukkit.plugin.java.JavaPlugin

/**
 * Values of config.yml, written from the default one on first start.
 */
class Config(private val plugin: JavaPlugin) {
    init {
        plugin.saveDefaultConfig()
    }

    fun isPluginConfigured() = Value<Boolean>("configured")
    fun getToken() = Value<String>("token")
    fun getChatId() = Value<String>("chat-id")
    fun isNotificationsPrefixEnabled() = Value<Boolean>("prefix-enabled")
    fun getNotificationsPrefixText() = Value<String>("prefix")
    fun isNotificationsSilentModeEnabled() = Value<Boolean>("silent-mode")
    fun isNotificationsPlayerJoinEnabled() = Value<Boolean>("player-join")
    fun isNotificationsPlayerQuitEnabled() = Value<Boolean>("player-quit")

    inner class Value<T>(private val path: String) {
        // T is erased, so this cast checks nothing here; a missing key or a wrong type fails only
        // where the caller uses the value.
        fun get() = plugin.config.get(path) as T

        fun set(value: T) {
            plugin.config.set(path, value)
            plugin.saveConfig()
        }
    }
}
