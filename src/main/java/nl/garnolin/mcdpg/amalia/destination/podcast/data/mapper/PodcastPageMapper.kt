/*
 * Builds the podcast page data from one component by handing featured items, content sections and
 * meta to the three injected mappers. The title and share info are copied as they are.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData

internal class PodcastPageMapper(
    private val featuredMapper: PodcastFeaturedMapper,
    private val sectionMapper: PodcastSectionMapper,
    private val metaMapper: PodcastMetaMapper
) {
    fun map(component: Component): AmaliaPodcastPageData {
        // A safe cast, so a non-page component does not throw: it gives page data with null title,
        // meta and shareInfo, and empty featured and sections lists.
        val pageComponent = component as? PageComponent
        // Featured uses mapNotNull to drop unsupported types, and sections use flatMap because one
        // content component can give several paragraphs. Both results become immutable lists, and
        // a missing list becomes an empty one.
        return AmaliaPodcastPageData(
            title = pageComponent?.title,
            metaData = pageComponent?.meta?.let { metaMapper.map(it) },
            shareInfo = pageComponent?.shareInfo,
            featured = (pageComponent?.featured?.mapNotNull { featuredMapper.map(it) } ?: emptyList()).toImmutableList(),
            sections = (pageComponent?.content?.flatMap { sectionMapper.map(it) } ?: emptyList()).toImmutableList()
        )
    }
}
