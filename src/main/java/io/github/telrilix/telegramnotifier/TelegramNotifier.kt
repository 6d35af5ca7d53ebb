/*
 * Plugin entry point. onEnable first stores itself in pluginInstance, then loads Config, binds the
 * setup command and registers the join and quit listeners. Only when the config says configured
 * does it build the Bot from the saved token and run initFeatures. onDisable stops the bot if
 * there is one.
 */
package io.github.telrilix.telegramnotifier

import com.github.shynixn.mccoroutine.bukkit.registerSuspendingEvents
import io.github.telrilix.telegramnotifier.commands.Setup
import io.github.telrilix.telegramnotifier.features.Notifications
import io.github.telrilix.telegramnotifier.features.OneTimePasswordForSender
import io.github.telrilix.telegramnotifier.listeners.PlayerJoin
import io.github.telrilix.telegramnotifier.listeners.PlayerQuit
import io.github.telrilix.telegramnotifier.telegram.Bot
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

/**
 * Reading this before onEnable throws; each enable sets it again to the newest instance.
 */
lateinit var pluginInstance: TelegramNotifier

/**
 * Main class, named in plugin.yml.
 */
class TelegramNotifier : JavaPlugin() {
    private lateinit var pluginConfig: Config
    /**
     * Stays null until the plugin is configured.
     */
    var bot: Bot? = null
    lateinit var oneTimePasswordForSender: OneTimePasswordForSender
    /**
     * Reading this before initFeatures has run throws.
     */
    lateinit var notifications: Notifications
    val playerList = mutableListOf<Player>()

    fun getPluginConfig() = pluginConfig

    override fun onEnable() {
        pluginInstance = this
        pluginConfig = Config(this)
        // Throws if plugin.yml declares no setup command.
        getCommand("setup")!!.executor = Setup()
        server.pluginManager.registerSuspendingEvents(PlayerJoin(), this)
        server.pluginManager.registerSuspendingEvents(PlayerQuit(), this)
        if (pluginConfig.isPluginConfigured().get()) {
            bot = Bot(pluginConfig.getToken().get())
            initFeatures()
        }
    }

    override fun onDisable() {
        bot?.stop()
    }

    fun initFeatures() {
        // Each call replaces the previous Notifications.
        notifications = Notifications()
    }
}
