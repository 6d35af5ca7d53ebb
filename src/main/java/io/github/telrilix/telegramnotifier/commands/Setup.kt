/*
 * Runs the setup command: while the plugin is unconfigured, it takes a Telegram bot token from the
 * first argument, replaces the running bot with one built from that token, and stores a pending
 * one-time code that the sender must send back through the bot.
 */
package io.github.telrilix.telegramnotifier.commands

import io.github.telrilix.telegramnotifier.features.OneTimePasswordForSender
import io.github.telrilix.telegramnotifier.pluginInstance
import io.github.telrilix.telegramnotifier.telegram.Bot
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * Setup command.
 */
class Setup : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        if (pluginInstance.getPluginConfig().isPluginConfigured().get()) {
            sender.sendMessage("Plugin is already configured")
            return true
        } else if (args.isNotEmpty()) {
            val token = args.first()
            // Stops any existing bot before the new one replaces it.
            pluginInstance.bot?.stop()
            pluginInstance.bot = Bot(token)
            pluginInstance.oneTimePasswordForSender = OneTimePasswordForSender(token, sender)
            val code = pluginInstance.oneTimePasswordForSender.code
            sender.sendMessage("Enter the \"/setup $code\" command in the telegram bot")
            return true
        } else {
            // Returning false when no token is given lets Bukkit show the command's usage text.
            return false
        }
    }
}
