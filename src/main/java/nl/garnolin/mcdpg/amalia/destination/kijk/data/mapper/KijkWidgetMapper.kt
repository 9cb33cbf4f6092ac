/*
 * Turns network page components into display-ready widget data for the Kijk destination. Entry
 * goes through map, which sends widget responses to a per-type converter and hands every other
 * component to the injected component mapper. Section responses are walked recursively, so one
 * input component can yield zero, one or many widgets. The class keeps no state between calls
 * apart from its four injected mappers, so calls need no particular order.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkAuthViewData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeroData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkAuthViewResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkCountdownResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkDetailsResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkFeaturedMetaResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkHeroResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPlayerResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPreviewResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkSectionComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkSectionResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkWidgetComponent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

/**
 * The injected mappers do the per-item work: general components and link bars, section entries,
 * call-to-action links, and tags.
 */
internal class KijkWidgetMapper(
    private val componentMapper: KijkComponentMapper,
    private val sectionMapper: KijkSectionMapper,
    private val linkMapper: KijkLinkMapper,
    private val tagMapper: KijkTagMapper
) {

    // region MAP
    fun map(
        component: KijkComponent,
        pageConfig: AmaliaKijkPageConfig
    ): List<AmaliaKijkWidgetComponent> {
        // A null result from the component mapper becomes an empty list rather than a null entry,
        // so callers can concatenate results directly.
        return when (component) {
            is KijkWidgetComponent -> mapWidget(component, pageConfig)

            else -> listOfNotNull(componentMapper.map(component, pageConfig))
        }
    }

    /**
     * Each widget type produces exactly one item, except sections, whose output length depends on
     * their content.
     */
    private fun mapWidget(
        component: KijkWidgetComponent,
        config: AmaliaKijkPageConfig
    ): List<AmaliaKijkWidgetComponent> {
        // This when is an expression with no else branch, so the compiler requires
        // KijkWidgetComponent's subtypes to be fully covered here. A new subtype will not compile
        // until a branch is added.
        return when (component) {
            is KijkAuthViewResponse -> listOf(mapAuthView(component))

            is KijkCountdownResponse -> listOf(mapCountdown(component))

            is KijkDetailsResponse -> listOf(mapDetail(component, config))

            is KijkFeaturedMetaResponse -> listOf(mapFeaturedMeta(component, config))

            is KijkHeroResponse -> listOf(mapHero(component, config))

            is KijkPlayerResponse -> listOf(mapPlayer(component))

            is KijkPreviewResponse -> listOf(mapPreview(component))

            is KijkSectionResponse -> mapSection(component, config)
        }
    }
    // endregion

    // region MAP | AUTH_VIEW
    private fun mapAuthView(response: KijkAuthViewResponse): AmaliaKijkAuthViewData {
        // Only the content id and title are carried over from the response.
        return AmaliaKijkAuthViewData(
            contentId = response.contentId,
            title = response.title
        )
    }
    // endregion

    // region MAP | COUNTDOWN
    private fun mapCountdown(response: KijkCountdownResponse): AmaliaKijkCountdownData {
        // The response's offsetMs becomes refreshTimestamp and timestampMs becomes
        // eventStartTimestamp, so the field names do not line up one-to-one.
        return AmaliaKijkCountdownData(
            title = response.title,
            refreshTimestamp = response.offsetMs,
            eventStartTimestamp = response.timestampMs
        )
    }
    // endregion

    // region MAP | DETAIL
    private fun mapDetail(
        response: KijkDetailsResponse,
        config: AmaliaKijkPageConfig
    ): AmaliaKijkProductionDetailsData {
        // A null title becomes an empty string. Tags are always an empty list here, unlike the
        // featured-meta variant, which builds the same data type with real tags.
        return AmaliaKijkProductionDetailsData(
            title = response.title.orEmpty(),
            description = response.description,
            publicationTimestamp = response.publicationTimestampMs,
            liveEvent = response.liveEvent?.let { AmaliaKijkLiveEventData(it.startDateTimestampMs, it.endDateTimestampMs) },
            linkBars = response.links.map {
                // Each link is mapped with the same page config, so link bars keep the order of
                // response.links.
                componentMapper.mapLinkBar(it, config)
            }.toImmutableList(),
            tags = persistentListOf()
        )
    }
    // endregion

    // region MAP | FEATURED_META
    private fun mapFeaturedMeta(
        response: KijkFeaturedMetaResponse,
        config: AmaliaKijkPageConfig
    ): AmaliaKijkProductionDetailsData {
        // This builds the same production-details type as mapDetail. It differs only in filling
        // tags from the response through tagMapper.
        return AmaliaKijkProductionDetailsData(
            title = response.title.orEmpty(),
            description = response.description,
            publicationTimestamp = response.publicationTimestampMs,
            liveEvent = response.liveEvent?.let { AmaliaKijkLiveEventData(it.startDateTimestampMs, it.endDateTimestampMs) },
            linkBars = response.links.map {
                // Link bars are built the same way as in mapDetail, one per link and in response
                // order.
                componentMapper.mapLinkBar(it, config)
            }.toImmutableList(),
            tags = response.tags.map { tagMapper.map(it) }.toImmutableList()
        )
    }
    // endregion

    // region MAP | HERO
    private fun mapHero(
        response: KijkHeroResponse,
        pageConfiguration: AmaliaKijkPageConfig
    ): AmaliaKijkHeroData {
        // A null contentId or urn becomes an empty string. type is converted by constant name with
        // enumValueOf, which throws IllegalArgumentException when the target enum has no constant
        // with the same name.
        return AmaliaKijkHeroData(
            contentId = response.contentId.orEmpty(),
            urn = response.urn.orEmpty(),
            title = response.title,
            description = response.description,
            callToActionText = response.callToActionText,
            productionCount = response.productionCount,
            pushEnabled = response.pushEnabled,
            favouriteEnabled = response.favouriteEnabled,
            posterImage = response.posterImage,
            backgroundImage = response.backgroundImage,
            backgroundVideo = response.backgroundVideo,
            backgroundVideoThumbnail = response.backgroundVideoThumbnail,
            pageConfig = pageConfiguration,
            callToActionLink = response.link?.let { linkMapper.map(it) },
            type = enumValueOf(response.type.name)
        )
    }
    // endregion

    // region MAP | SECTION
    private fun mapSection(
        section: KijkSectionResponse,
        pageConfiguration: AmaliaKijkPageConfig
    ): List<AmaliaKijkWidgetComponent> {
        // Results are flattened depth-first in content order. For example, content [A, nested
        // section [B, C], D] gives [a, b, c, d], and any entry whose mapper returns null is
        // dropped.
        return section.content.map {
            // Nested sections recurse with the same page config, so there is no depth limit beyond
            // the data itself.
            when (it) {
                is KijkSectionResponse -> mapSection(it, pageConfiguration)

                is KijkSectionComponent -> listOfNotNull(sectionMapper.map(section, it, pageConfiguration))

                else -> listOfNotNull(componentMapper.map(it, pageConfiguration))
            }
        }.flatten()
    }
    // endregion

    // region MAP | PLAYER
    private fun mapPlayer(response: KijkPlayerResponse): AmaliaKijkPlayerData {
        // fetchTimestamp is the wall-clock time at mapping, so mapping the same response twice
        // gives different timestamps. autoPlayNextLink is null whenever nextUrl is null.
        return AmaliaKijkPlayerData(
            productionId = response.production.id,
            title = response.production.title,
            description = response.production.description,
            shareUrl = response.production.shareUrl,
            image = response.production.image,
            fetchTimestamp = System.currentTimeMillis(),
            authLevel = AmaliaVideoAuthLevel.from(response.production.authLevel),
            production = response.production,
            autoPlayNextLink = response.autoplayNext.nextUrl?.let { AmaliaKijkNavLink.Internal(it) },
            liveEvent = response.production.liveEvent?.let { AmaliaKijkLiveEventData(it.startDateTimestampMs, it.endDateTimestampMs) }
        )
    }
    // endregion

    // region MAP | PREVIEW
    private fun mapPreview(response: KijkPreviewResponse): AmaliaKijkPreviewTeaserData {
        // The raw auth level goes through AmaliaVideoAuthLevel.from, the same conversion mapPlayer
        // uses.
        return AmaliaKijkPreviewTeaserData(
            authLevel = AmaliaVideoAuthLevel.from(response.authLevel),
            image = response.image
        )
    }
    // endregion
}
