/*
 * Builds tag data by copying the title and icon and running the link through the shared link
 * mapper.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTagData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkTagResponse

internal class KijkTagMapper(private val linkMapper: KijkLinkMapper) {

    fun map(response: KijkTagResponse): AmaliaKijkTagData =
        AmaliaKijkTagData(
            title = response.title,
            iconName = response.icon,
            link = linkMapper.map(response.link)
        )
}
