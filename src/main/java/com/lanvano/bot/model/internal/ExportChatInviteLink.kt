/*
 * Serializable payload with one chat identifier, written under the serialized name chat_id.
 */
package com.lanvano.bot.model.internal

import com.lanvano.bot.model.ChatId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ExportChatInviteLink(
        @SerialName("chat_id")
        val chatId: ChatId
)
