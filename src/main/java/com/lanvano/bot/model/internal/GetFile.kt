/*
 * Serializable payload holding one file id, serialized under the key file_id.
 */
package com.lanvano.bot.model.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GetFile(
    @SerialName("file_id")
    val fileId: String
)
