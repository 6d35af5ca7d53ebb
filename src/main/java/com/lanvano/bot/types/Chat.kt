/*
 * Chat of an incoming message; only its numeric id is decoded.
 */
package com.lanvano.bot.types

import kotlinx.serialization.Serializable

@Serializable
data class Chat(val id: Long)
