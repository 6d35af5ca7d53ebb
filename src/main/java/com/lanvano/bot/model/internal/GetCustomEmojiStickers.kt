/*
 * Serializable payload holding a list of custom emoji ids, serialized under the key
 * custom_emoji_ids.
 */
package com.lanvano.bot.model.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GetCustomEmojiStickers(
    @SerialName("custom_emoji_ids")
    val customEmojiIds: List<String>
)
