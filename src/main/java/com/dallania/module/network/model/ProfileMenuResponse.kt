/*
 * Top-level profile menu payload, holding its sections in list order.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class ProfileMenuResponse(
    val sections: List<ProfileMenuSection>
)
