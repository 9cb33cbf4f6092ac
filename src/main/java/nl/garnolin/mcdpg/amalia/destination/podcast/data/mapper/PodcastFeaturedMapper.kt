/*
 * Turns a page's featured components into podcast featured data. Hero components become hero data,
 * meta components become featured meta data, and any other type gives null. Missing titles, IDs
 * and image URLs become empty strings and a missing content count becomes 0, while description,
 * descriptionHtml and callToActionText pass through as they are. The publication date is formatted
 * with the locale from the SDK settings held by the instance.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastFeaturedComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class PodcastFeaturedMapper(private val sdkSettings: AmaliaSdkSettings) {

    /**
     * The image URL is built only when a poster image is present; without one, imageUrl is an
     * empty string.
     */
    private fun mapHero(component: HeroComponent) = AmaliaPodcastHeroData(
        contentId = component.contentId ?: "",
        title = component.title ?: "",
        description = component.description,
        descriptionHtml = component.descriptionHtml,
        imageUrl = component.posterImage?.buildUrl() ?: "",
        callToActionText = component.callToActionText,
        contentCount = component.contentCount ?: 0
    )

    private fun mapMeta(component: MetaComponent) = AmaliaPodcastFeaturedMetaData(
        title = component.title ?: "",
        description = component.description ?: "",
        publicationDate = component.publicationTimestampMs?.toPublicationDate() ?: ""
    )

    /**
     * Kept inside the class so it can read sdkSettings.formatLocale; it runs only when the
     * timestamp is non-null, and a missing timestamp gives an empty date string.
     */
    private fun Long.toPublicationDate(): String =
        this.toDisplayDateString(sdkSettings.formatLocale)

    /**
     * The null result lets callers drop unsupported component types with mapNotNull, as
     * PodcastPageMapper does.
     */
    fun map(component: Component): AmaliaPodcastFeaturedComponent? = when (component) {
        is HeroComponent -> mapHero(component)
        is MetaComponent -> mapMeta(component)
        else -> null
    }
}
