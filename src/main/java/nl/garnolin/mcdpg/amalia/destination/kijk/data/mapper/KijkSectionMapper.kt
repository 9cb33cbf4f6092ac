/*
 * Turns one section response and its component into a widget model. Non-section components are
 * refused, and mapSection picks the carousel, grid-list or loadable-list builder. Each builder
 * gets a header built from the section title, maps the optional section link through the link
 * mapper, and maps the content through the tile mapper. Carousels and grid lists with no mappable
 * tiles come back null. A loadable list is always built and also gets a flow from the source
 * factory.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeaderData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkCarouselResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkGridListResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLoadableListResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkSectionComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkSectionResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.paging.KijkLoadableListSourceFactory

internal class KijkSectionMapper(
    private val loadableListSourceFactory: KijkLoadableListSourceFactory,
    private val linkMapper: KijkLinkMapper,
    private val tileMapper: KijkTileMapper
) {

    fun map(section: KijkSectionResponse, component: KijkComponent, pageConfig: AmaliaKijkPageConfig): AmaliaKijkWidgetComponent? {
        // Any component that is not a section component yields null, so callers must be ready to
        // skip it.
        return when (component) {
            is KijkSectionComponent -> {
                mapSection(section, component, pageConfig)
            }
            else -> null
        }
    }

    private fun mapSection(
        section: KijkSectionResponse,
        response: KijkSectionComponent,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaKijkWidgetComponent? {
        // This when has no else branch, so the compiler requires it to cover every subtype of the
        // section component; a new subtype needs its own branch here.
        return when (response) {
            is KijkCarouselResponse -> mapCarousel(mapHeader(section), response, section)
            is KijkGridListResponse -> mapGridList(mapHeader(section), response, section)
            is KijkLoadableListResponse -> mapLoadableList(mapHeader(section), pageConfig, response, section)
        }
    }

    private fun mapHeader(response: KijkSectionResponse): AmaliaKijkHeaderData? {
        // Copied into a local so the null check smart-casts it; a section without a title gets no
        // header at all, even if it has a subtitle.
        val title = response.title
        return if (title != null) {
            AmaliaKijkHeaderData(
                title = title,
                subtitle = response.subTitle
            )
        } else {
            null
        }
    }

    private fun mapLoadableList(
        header: AmaliaKijkHeaderData?,
        pageConfig: AmaliaKijkPageConfig,
        response: KijkLoadableListResponse,
        section: KijkSectionResponse
    ): AmaliaKijkLoadableListData {
        // Unlike the carousel and grid list, this is never dropped when items is empty. Items
        // holds the tiles mapped from the response content, and itemFlow comes from a source
        // created from the same response and the page config.
        return AmaliaKijkLoadableListData(
            header = header,
            link = section.link?.let { linkMapper.map(it) },
            items = response.content.mapNotNull { item -> tileMapper.map(item) },
            itemFlow = loadableListSourceFactory.create(response, pageConfig).flow
        )
    }

    private fun mapCarousel(
        header: AmaliaKijkHeaderData?,
        response: KijkCarouselResponse,
        section: KijkSectionResponse
    ): AmaliaKijkCarouselData? {
        val carousel = AmaliaKijkCarouselData(
            header = header,
            link = section.link?.let { linkMapper.map(it) },
            items = response.content.mapNotNull { item -> tileMapper.map(item) }
        )
        // Example: a carousel whose three tiles all have types the tile mapper ignores ends up
        // with no items and maps to null, so it is left out.
        return carousel.takeUnless { carousel.items.isEmpty() }
    }

    private fun mapGridList(
        header: AmaliaKijkHeaderData?,
        response: KijkGridListResponse,
        section: KijkSectionResponse
    ): AmaliaKijkGridListData? {
        val list = AmaliaKijkGridListData(
            header = header,
            items = response.content.mapNotNull { item -> tileMapper.map(item) },
            link = section.link?.let { linkMapper.map(it) }
        )
        // Same rule as the carousel: a grid list whose tiles all map to null returns null.
        return list.takeUnless { list.items.isEmpty() }
    }
}
