/*
 * JSON body of sendMessage with snake_case names; Bot's Json turns explicitNulls off, so null
 * flags are left out.
 */
package com.lanvano.bot.model.internal

import com.lanvano.bot.model.ChatId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SendMessage(
    @SerialName("chat_id")
    val chatId: ChatId,
    val text: String,
    @SerialName("disable_notification")
    val disableNotification: Boolean?,
    @SerialName("disable_web_page_preview")
    val disableWebPagePreview: Boolean?
)
