package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

/**
 * Used to store the social data,
 *
 * @param path The path to the social data.
 *
 */
@JsonClass(generateAdapter = true)
data class SocialData(
    val path: String? = null
)
