/*
 * Pairs a command string with its description text, serializable through kotlinx.serialization as
 * one unit.
 */
package com.lanvano.bot.types

import kotlinx.serialization.Serializable

@Serializable
data class BotCommand(
    val command: String,
    val description: String
)
