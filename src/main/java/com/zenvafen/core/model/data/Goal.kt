/*
 * Moshi model of a goal: scorer name, own-goal flag and minute strings.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Goal(
    val playerName: String?,
    val ownGoal: Boolean?,
    val minutes: List<String>?
)
