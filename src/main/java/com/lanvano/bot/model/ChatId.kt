/*
 * A chat id kept as a string and serialized as that bare value.
 */
package com.lanvano.bot.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ChatId(val id: String)

fun Long.toChatId() = ChatId(toString())

fun String.toChatId() = ChatId(this)
