/*
 * Turns page components from the response into widget domain models. map checks each component's
 * runtime type and hands it to one of three builders, and any other type yields null so the caller
 * can drop it. Banner and link bar links both go through the shared KijkLinkMapper. The link bar
 * builder also passes the page config through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBannerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLinkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkBannerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkDisclaimerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLinkBarResponse
import nl.garnolin.mcdpg.amalia.model.Image

@Suppress("CyclomaticComplexMethod")
internal class KijkComponentMapper(private val linkMapper: KijkLinkMapper) {

    fun map(component: KijkComponent, pageConfig: AmaliaKijkPageConfig): AmaliaKijkWidgetComponent? {
        // The else branch is the only source of null, so an unhandled component type returns null
        // rather than throwing.
        return when (component) {
            is KijkBannerResponse -> mapBanner(component)
            is KijkDisclaimerResponse -> mapDisclaimer(component)
            is KijkLinkBarResponse -> mapLinkBar(component, pageConfig)
            else -> null
        }
    }

    /**
     * A null contentId becomes an empty string. The link title is stored on its own and also
     * inside the mapped link.
     */
    private fun mapBanner(response: KijkBannerResponse): AmaliaKijkBannerData =
        AmaliaKijkBannerData(
            contentId = response.contentId ?: "",
            images = response.images.toDomain(),
            linkTitle = response.link.title,
            link = linkMapper.map(response.link)
        )

    private fun mapDisclaimer(response: KijkDisclaimerResponse): AmaliaKijkDisclaimerData =
        AmaliaKijkDisclaimerData(
            text = response.content ?: "",
        )

    /**
     * Pairs each of the five image fields in the response with its size key.
     */
    private fun KijkBannerResponse.Images.toDomain(): Map<AmaliaKijkBannerData.ImageSize, Image> =
        mapOf(
            AmaliaKijkBannerData.ImageSize.ExtraSmall to xsmall,
            AmaliaKijkBannerData.ImageSize.Small to small,
            AmaliaKijkBannerData.ImageSize.Medium to medium,
            AmaliaKijkBannerData.ImageSize.Large to large,
            AmaliaKijkBannerData.ImageSize.ExtraLarge to xlarge
        )

    /**
     * Unlike the other builders this one is public. A null contentId or urn falls back to an empty
     * string, while the production count, push flag and image pass through as given.
     */
    fun mapLinkBar(response: KijkLinkBarResponse, pageConfig: AmaliaKijkPageConfig): AmaliaKijkLinkBarData =
        AmaliaKijkLinkBarData(
            contentId = response.contentId ?: "",
            urn = response.urn ?: "",
            text = response.link.title,
            productionCount = response.productionCount,
            pushEnabled = response.pushEnabled,
            link = linkMapper.map(response.link),
            image = response.image,
            pageConfig = pageConfig,
        )
}
