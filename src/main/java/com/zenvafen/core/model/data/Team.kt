/*
 * Team data with every field nullable, so JSON may omit any key; Moshi pairs it with
 * TeamJsonAdapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Team(
    val name: String?,
    val fullName: String?,
    val logo: String?,
    val lastScored: Boolean?,
    val victoriousInTiebreak: Boolean?,
    val goals: List<Goal>?,
)
