/*
 * Builds the domain page from a page response. Navigation items go to the tag mapper, widgets to
 * the widget mapper and metadata to the meta mapper, and the resulting lists are then made
 * immutable.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPageResponse

internal class KijkPageMapper(
    private val widgetMapper: KijkWidgetMapper,
    private val metaMapper: KijkMetaMapper,
    private val tagMapper: KijkTagMapper
) {

    /**
     * topNavigationItems and metaData stay null when the response lacks them, while featured and
     * content always produce lists. Each widget can expand to several entries, which flatMap joins
     * before filterNotNull drops the null ones.
     */
    public fun map(page: KijkPageResponse, pageConfig: AmaliaKijkPageConfig): AmaliaKijkPageData =
        AmaliaKijkPageData(
            title = page.title,
            topNavigationItems = page.topNavigationItems?.map { item -> tagMapper.map(item) }?.toImmutableList(),
            featured = page.featured.flatMap { widget -> widgetMapper.map(widget, pageConfig) }.filterNotNull().toImmutableList(),
            content = page.content.flatMap { item -> widgetMapper.map(item, pageConfig) }.filterNotNull().toImmutableList(),
            metaData = page.meta?.let { metaMapper.map(it) }
        )
}
