// Stand-in for MCCoroutine: coroutines run one at a time, as on the main thread.
package com.github.shynixn.mccoroutine.bukkit

import kotlinx.coroutines.*
import org.bukkit.PluginManager
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))

/**
 * Ignores the plugin: one shared scope, one background thread, not the server main thread.
 */
fun JavaPlugin.launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

fun PluginManager.registerSuspendingEvents(listener: Listener, plugin: JavaPlugin) {
    for (method in listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }) {
        registerEvent(method.parameterTypes[0]) { event ->
            plugin.launch { suspendCoroutineUninterceptedOrReturn<Any?> { method.invoke(listener, event, it) } }
        }
    }
}
