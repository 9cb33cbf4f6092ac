/*
 * Carries a text-to-speech disclaimer message with an optional more-info button label and link.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class AmaliaTtsDisclaimerResponse(
    val message: String? = null,
    val moreInfoButtonLabel: String? = null,
    val moreInfoButtonLink: String? = null
)
