package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

/**
 * Represents an authentication view response from the Kijk API,
 * shown as a login or paywall view for the given content.
 * It extends [KijkWidgetComponent].
 */
@Serializable
class KijkAuthViewResponse(
    val contentId: String,
    val title: String? = null,
) : KijkWidgetComponent() {
    /**
     * Fixed for every instance rather than deserialized, so each auth view is treated as a
     * LoginOrPaywallView component.
     */
    override val componentName: KijkComponent.ComponentName = KijkComponent.ComponentName.LoginOrPaywallView
}
