package io.github.telrilix.telegramnotifier

import kotlinx.serialization.json.jsonPrimitive
import org.bukkit.Server
import org.junit.Assert.assertEquals
import org.junit.Test
import telegram.TelegramServer
import java.nio.file.Files
import java.util.concurrent.TimeUnit.SECONDS

class TelegramNotifierTest {
    private val telegram = TelegramServer()

    /**
     * Waits up to 5 seconds for the next sendMessage body and lists its values in key order; a
     * timeout throws.
     */
    private fun sent() = telegram.sent.poll(5, SECONDS).values.map { it.jsonPrimitive.content }.toString()

    @Test
    fun setupLinksTheChatThatGetsJoinsAndQuits() {
        System.setProperty("telegram.api.url", telegram.url)
        val folder = Files.createTempDirectory("plugins").toFile()
        val server = Server(folder)
        val console = { server.messages.poll(5, SECONDS) }
        val plugin = server.enablePlugin()
        server.runLine("setup")
        assertEquals("/setup <bot token>", console())
        server.runLine("setup 1:A")
        // The code printed on the console is what the chat must send back with /setup.
        val code = console().split(" ")[3].trim('"')
        telegram.send(42, "/setup wrong")
        assertEquals("[42, Wrong code]", sent())
        telegram.send(42, "/setup $code")
        assertEquals("[42, Set up successfully]", sent())
        assertEquals("Set up successfully", console())
        server.runLine("setup 2:B")
        // Once configured, setup with another token is refused.
        assertEquals("Plugin is already configured", console())
        server.runLine("join Steve")
        assertEquals("[42, Steve has join the game, false, true]", sent())
        server.runLine("quit Steve")
        assertEquals("[42, Steve has left the game, false, true]", sent())
        // Saved to config.yml, so the fresh server on the same folder reads it, and the next
        // notice carries the prefix.
        pluginInstance.getPluginConfig().isNotificationsPrefixEnabled().set(true)
        plugin.onDisable()
        Server(folder).apply { enablePlugin() }.runLine("join Alex")
        assertEquals("[42, [Minecraft] Alex has join the game, false, true]", sent())
    }
}
