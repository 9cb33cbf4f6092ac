/*
 * A profile menu section with an optional title and its ordered items.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class ProfileMenuSection(
    val title: String? = null,
    val items: List<ProfileMenuItem>
)
