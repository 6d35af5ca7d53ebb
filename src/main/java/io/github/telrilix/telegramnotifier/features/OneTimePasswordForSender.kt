package io.github.telrilix.telegramnotifier.features

import org.bukkit.command.CommandSender
import java.security.SecureRandom

/**
 * Holds a one-time password for a pending setup, together with the new token
 * and the sender who started it.
 *
 * @property newToken Telegram bot token given to the setup command.
 * @property commandSender Sender who ran the setup command.
 */
class OneTimePasswordForSender(private val newToken: String, private val commandSender: CommandSender) {
    /** Ephemeral password. */
    val code: String = generateSequence { charPool[random.nextInt(charPool.size)] }
        .take(codeSize)
        .joinToString("")

    /** Returns Telegram token to insert into the config. */
    fun getToken(): String = newToken

    /** Sends the passed message to the sender. */
    fun sendMessage(message: String){
        // The reply goes to whoever ran setup, whether a player or the console.
        commandSender.sendMessage(message)
    }

    companion object {
        /**
         * 62 characters over 6 positions give 62^6 = 56,800,235,584 possible codes.
         */
        private const val codeSize = 6
        private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        /**
         * A single cryptographic generator is shared by all instances.
         */
        private val random = SecureRandom()
    }
}
