/*
 * Holds one page: an optional title, content and featured widget lists, and optional metadata and
 * navigation tags.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Both widget lists are required; metadata and top navigation default to null when omitted.
 */
data class AmaliaKijkPageData(
    val title: String?,
    val content: ImmutableList<AmaliaKijkWidgetComponent>,
    val featured: ImmutableList<AmaliaKijkWidgetComponent>,
    val metaData: AmaliaKijkMetaData? = null,

    val topNavigationItems: ImmutableList<AmaliaKijkTagData>? = null,
)
