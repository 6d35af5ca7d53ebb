/*
 * One getUpdates entry; message is null when the update carries none.
 */
package com.lanvano.bot.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Update(
    @SerialName("update_id")
    val updateId: Long,
    val message: Message?
)
