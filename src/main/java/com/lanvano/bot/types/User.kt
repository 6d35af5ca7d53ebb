/*
 * Telegram user; id, is_bot and first_name must all be present to decode.
 */
package com.lanvano.bot.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Long,
    @SerialName("is_bot")
    val isBot: Boolean,
    @SerialName("first_name")
    val firstName: String
)
