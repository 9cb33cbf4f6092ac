package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

/**
 * Page meta data sent with a Kijk page; every field may be missing, KijkMetaMapper fills in the
 * defaults.
 */
@Serializable
internal data class KijkMetaResponse(
    val canonicalUrl: String? = null,
    val pageCategory: String? = null,
    val pageNavpath: String? = null,
    val pageScreenName: String? = null,
    val pageType: String? = null,
    val pageWorldIdentifier: String? = null,
    val title: String? = null,
)
