/*
 * Copies page metadata from the response into the domain model, replacing each null text field
 * with an empty string.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMetaData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkMetaResponse

internal class KijkMetaMapper() {

    fun map(meta: KijkMetaResponse): AmaliaKijkMetaData {
        // canonicalUrl is the only field copied without orEmpty, so its nullability follows the
        // response and model types.
        return AmaliaKijkMetaData(
            canonicalUrl = meta.canonicalUrl,
            pageCategory = meta.pageCategory.orEmpty(),
            pageNavPath = meta.pageNavpath.orEmpty(),
            pageScreenName = meta.pageScreenName.orEmpty(),
            pageType = meta.pageType.orEmpty(),
            pageWorldIdentifier = meta.pageWorldIdentifier.orEmpty(),
            title = meta.title.orEmpty(),
        )
    }
}
