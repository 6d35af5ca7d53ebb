/*
 * Serializable data record holding two User values and an integer distance.
 */
package com.lanvano.bot.types

import kotlinx.serialization.Serializable

@Serializable
data class ProximityAlertTriggered(val traveler: User, val watcher: User, val distance: Int)
