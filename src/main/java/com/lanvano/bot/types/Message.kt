/*
 * Incoming message; text is null when absent, and Bot then skips the message.
 */
package com.lanvano.bot.types

import kotlinx.serialization.Serializable

@Serializable
data class Message(val chat: Chat, val text: String?)
