/*
 * Converts a link response into the domain link, keeping the title and choosing the navigation
 * kind from the isExternal flag.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLinkResponse

internal class KijkLinkMapper {

    fun map(response: KijkLinkResponse): AmaliaKijkLink = AmaliaKijkLink(
        title = response.title,
        navLink = mapNavLink(response)
    )

    /**
     * External links keep only the target, while internal links also keep the mountpoint.
     */
    private fun mapNavLink(link: KijkLinkResponse): AmaliaKijkNavLink = when (link.isExternal) {
        true -> AmaliaKijkNavLink.External(to = link.to)
        false -> AmaliaKijkNavLink.Internal(
            to = link.to,
            mountpoint = link.mountpoint
        )
    }
}
