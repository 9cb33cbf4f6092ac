/*
 * Turns loaded DetailsData plus the navigation variant into a Ready view state, picking which
 * variant is selected and mapping the domain push state onto the view's enum. Nothing here
 * produces the Loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

internal class DetailsViewStateConverter {

    /**
     * The when is exhaustive: each domain push state maps to the view state of the same name, and
     * the view's Loading has no domain counterpart.
     */
    private fun AmaliaGamePushState.toViewState(): Details.Ready.PushState = when (this) {
        AmaliaGamePushState.Subscribed -> Details.Ready.PushState.Subscribed
        AmaliaGamePushState.Unsubscribed -> Details.Ready.PushState.Unsubscribed
        AmaliaGamePushState.Disabled -> Details.Ready.PushState.Disabled
    }

    fun from(
        data: DetailsData,
        variant: NavigationDestination.Details.Variant
    ): Details {
        val gameDetails = data.gameDetails
        val variants = gameDetails.variants.items
        // A custom variant overrides the default selection when it is present in the list
        val selectedIndex =
            (variant as? NavigationDestination.Details.Variant.Custom)
                ?.let { customVariant ->
                    variants.firstOrNull { it.variantId == customVariant.variantId }
                }?.let { variants.indexOf(it) }
                ?: gameDetails.variants.selectedVariantIndex

        return Details.Ready(
            info = gameDetails.info,
            variantItems = gameDetails.variants.items,
            selectedVariantIndex = selectedIndex,
            pushState = data.pushState.toViewState()
        )
    }
}
