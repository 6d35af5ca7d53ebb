// Stand-in for a Minecraft server: loads the plugin through plugin.yml and runs console lines.
package org.bukkit

import org.bukkit.command.*
import org.bukkit.entity.Player
import org.bukkit.event.player.*
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

class PluginManager {
    private val executors = mutableMapOf<Class<*>, (Any) -> Unit>()

    /**
     * Keeps one executor per exact event class, so a later registration replaces an earlier one;
     * Bukkit calls every registered listener.
     */
    fun registerEvent(type: Class<*>, executor: (Any) -> Unit) {
        executors[type] = executor
    }

    fun callEvent(event: Any) = executors[event.javaClass]?.invoke(event)
}

class Server(private val pluginsFolder: File) : CommandSender {
    val messages = LinkedBlockingQueue<String>()
    val pluginManager = PluginManager()
    val commands = mutableMapOf<String, Command>()

    override fun sendMessage(message: String) {
        println(message)
        messages.put(message)
    }

    fun enablePlugin(): JavaPlugin {
        val description = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
        for ((name, entry) in description["commands"] as Map<String, Map<String, String>>) {
            commands[name] = Command(entry["usage"]!!)
        }
        val plugin = Class.forName(description["main"] as String).getConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.dataFolder = File(pluginsFolder, description["name"] as String)
        plugin.onEnable()
        return plugin
    }

    fun runLine(line: String) {
        val words = line.split(" ")
        when (words[0]) {
            "join" -> pluginManager.callEvent(PlayerJoinEvent(Player(words.last())))
            "quit" -> pluginManager.callEvent(PlayerQuitEvent(Player(words.last())))
            else -> {
                val command = commands[words[0]] ?: return sendMessage("Unknown command")
                if (!command.executor.onCommand(this, command, words[0], words.drop(1).toTypedArray())) sendMessage(command.usage)
            }
        }
    }
}

fun main() {
    val server = Server(File("plugins"))
    val plugin = server.enablePlugin()
    generateSequence(::readLine).forEach(server::runLine)
    plugin.onDisable()
}
