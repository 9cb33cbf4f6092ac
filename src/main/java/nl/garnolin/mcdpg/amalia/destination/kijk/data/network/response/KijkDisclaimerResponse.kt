package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

/**
 * Response object for the Disclaimer component of Kijk.
 */
@Serializable
data class KijkDisclaimerResponse(
    val content: String? = null,
) : KijkComponent() {

    /**
     * Fixed in the body, so every disclaimer instance reports Disclaimer, even when content is
     * null.
     */
    override val componentName: ComponentName = ComponentName.Disclaimer
}
