/*
 * JSON body of getUpdates: next update offset and long-poll timeout.
 */
package com.lanvano.bot.model.internal

import kotlinx.serialization.Serializable

@Serializable
internal class GetUpdates(
    val offset: Long,
    val timeout: Int
)
