/*
 * Moshi model of one day part: title, icon and temperature strings.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayPart(
    val title: String?,
    val icon: String?,
    val temperature: String?,
)
