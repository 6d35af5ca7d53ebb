/*
 * Declares a serializable class with no fields, so its instances carry no data.
 */
package com.lanvano.bot.types

import kotlinx.serialization.Serializable

@Serializable
class CallbackGame
