// Stand-in for the Bukkit plugin base class and its config.yml.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.logging.Logger

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File
    val logger: Logger = Logger.getLogger(javaClass.simpleName)
    val config by lazy { FileConfiguration(File(dataFolder, "config.yml")) }

    abstract fun onEnable()
    abstract fun onDisable()
    fun getCommand(name: String) = server.commands[name]
    fun saveConfig() = config.save()

    fun saveDefaultConfig() {
        val file = File(dataFolder, "config.yml")
        if (!file.exists()) {
            dataFolder.mkdirs()
            file.writeBytes(javaClass.getResourceAsStream("/config.yml")!!.readBytes())
        }
    }
}

/**
 * A flat map: dotted keys do not reach nested sections here, unlike Bukkit's FileConfiguration
 * paths.
 */
class FileConfiguration(private val file: File) : LinkedHashMap<String, Any?>() {
    init {
        putAll(Yaml().load<Map<String, Any?>>(file.readText()))
    }

    fun save() = file.writeText(Yaml().dump(this))
}
